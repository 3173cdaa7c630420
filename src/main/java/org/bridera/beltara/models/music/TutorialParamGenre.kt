/*
 * Wraps a genre string for tutorials in its own type, separate from the theme and vocal types.
 */
package org.bridera.beltara.models.music

@JvmInline
value class TutorialParamGenre(
    val value: String
)
