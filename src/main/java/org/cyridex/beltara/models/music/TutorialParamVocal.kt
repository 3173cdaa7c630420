/*
 * Wraps a vocal string so it can't be passed as genre or theme.
 */
package org.cyridex.beltara.models.music

@JvmInline
value class TutorialParamVocal(val value: String)
