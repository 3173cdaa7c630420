package app.flow.profile

/**
 * This dialog event carries the permission string it concerns.
 */
internal data class NotificationDialog(
    val permission: String,
) : UiEvent
