/*
 * Enum of named keys for drawable resources, with unused-warnings suppressed.
 */
package org.cyridex.beltara.models.resources

@Suppress("unused")
enum class ResDrawableName {

    WATERMARK,

    GOOGLE_PLAY,
    APP_STORE,
}
