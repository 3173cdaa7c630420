package app.analytics.events

/** Which launch event the app sends at start: first_time before the app was ever opened, app_open after. */
enum class LaunchVariant { FIRST_TIME, APP_OPEN }
