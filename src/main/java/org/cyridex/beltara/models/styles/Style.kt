/*
 * Pairs a style id, a local preview URL and a title, and getTitle picks the title text for a
 * language.
 */
package org.cyridex.beltara.models.styles

import org.cyridex.beltara.models.Lang
import org.cyridex.beltara.models.TextLang

data class Style(
    val id: StyleId,
    val previewUrlLocal: StyleUrl,
    val title: TextLang,
) {
    fun getTitle(
        lang: Lang,
    ): String {
        return when (lang) {
            Lang.EN -> title.en
        }
    }
}
