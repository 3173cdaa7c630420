/*
 * Relays each permission state from the permission interactor to the owner's
 * handlePermissionEvent, suspending while the flow is collected.
 */
package app.flow.profile

import app.main.PermissionChecker

internal class ObserveGuestCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.permissionInteractor as PermissionChecker)
            .permissionState
            .collect { state ->
                owner.handlePermissionEvent(state)
            }
    }
}
