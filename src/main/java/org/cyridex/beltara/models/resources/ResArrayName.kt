/*
 * Enum of named keys for array resources, such as tag groups and lyrics.
 */
package org.cyridex.beltara.models.resources

@Suppress("unused")
enum class ResArrayName {

    TAGS_VOCAL,
    TAGS_SPEED,
    TAGS_SUB_GENRE,
    TAGS_MOOD,

    LYRICS,

    RANDOM_DESC_PROMPTS,
}
