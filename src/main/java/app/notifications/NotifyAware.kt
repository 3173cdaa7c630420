package app.notifications

/** The app's notification poster under the role NotificationHelper declares; NotificationHelper is it. */
interface NotifyAware
