/*
 * Wraps a vocal string for tutorials in its own type, separate from the genre and theme types.
 */
package org.bridera.beltara.models.music

@JvmInline
value class TutorialParamVocal(
    val value: String
)
