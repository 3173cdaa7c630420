/*
 * Forwards each navigation event from the owner's navigator to its dialog handler, suspending
 * while collection runs.
 */
package app.flow.profile

import app.navigation.Navigator

internal class CollectStylesCoroutine(
    private val owner: HomeViewModel
) {

    suspend operator fun invoke() {
        (owner.navigator as Navigator)
            .navEvents
            .collect { dialog ->
                owner.handleNavigationDialog(dialog)
            }
    }
}
