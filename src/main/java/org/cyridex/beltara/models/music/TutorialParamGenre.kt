/*
 * Wraps a genre string so it can't be passed as theme or vocal.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class TutorialParamGenre(val value: String)
