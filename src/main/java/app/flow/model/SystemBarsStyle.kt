package app.flow.model

/**
 * Styles for the status and navigation bars, and whether the navigation bar is drawn transparent.
 */
data class SystemBarsStyle(
    val statusBar: NotificationAlarmDao,
    val navigationBar: NotificationAlarmDao,
    val isTransparentNavigationBar: Boolean,
)
