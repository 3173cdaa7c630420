/*
 * A UiEvent that asks the screen to request the permission it names.
 */
package app.flow.profile

internal data class NotificationDialogState(
    val permission: String,
) : UiEvent
