/*
 * Wraps a theme string so it can't be passed as genre or vocal.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class TutorialParamTheme(val value: String)
