package org.bridera.beltara.models

/**
 * Represents the day and night mode.
 */
enum class DayNightMode {
    /**
     * Day mode.
     */
    DAY,

    /**
     * Night mode.
     */
    NIGHT,

    /**
     * Unsupported mode.
     */
    UNSUPPORTED
}
