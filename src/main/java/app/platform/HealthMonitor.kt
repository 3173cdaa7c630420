package app.platform

/** The notification poster as the generation and session dependencies are handed it; NotificationHelper is it. */
interface HealthMonitor
