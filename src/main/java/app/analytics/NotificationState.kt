package app.analytics

/** The push-permission user property: none until asked, then yes or no. */
enum class NotificationState { NONE, YES, NO }
