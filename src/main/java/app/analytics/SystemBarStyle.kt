package app.analytics

/** The device_style user property: the system's day/night style as light or dark bars (none when unsupported). */
enum class SystemBarStyle { NONE, LIGHT, DARK }
