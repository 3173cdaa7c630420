/*
 * Enum keys naming three drawable resources, one per enum constant.
 */
package org.bridera.beltara.models.resources

enum class ResDrawableName {
    WATERMARK,
    GOOGLE_PLAY,
    APP_STORE,
}
