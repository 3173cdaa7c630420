/*
 * Wraps a theme string for tutorials in its own type, separate from the genre and vocal types.
 */
package org.bridera.beltara.models.music

@JvmInline
value class TutorialParamTheme(
    val value: String
)
