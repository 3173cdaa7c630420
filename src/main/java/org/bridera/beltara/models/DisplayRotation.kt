package org.bridera.beltara.models

/**
 * Represents the display rotation.
 */
enum class DisplayRotation {
    /**
     * No rotation.
     */
    ROTATION_0,

    /**
     * Rotated 90 degrees.
     */
    ROTATION_90,

    /**
     * Rotated 180 degrees.
     */
    ROTATION_180,

    /**
     * Rotated 270 degrees.
     */
    ROTATION_270
}
