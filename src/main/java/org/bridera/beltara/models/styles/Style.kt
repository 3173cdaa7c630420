/*
 * Describes a style by its id, local preview URL and a title given in several languages.
 */
package org.bridera.beltara.models.styles

import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.TextLang

data class Style(
    val id: StyleId,
    val previewUrlLocal: StyleUrl,
    val title: TextLang,
) {
    /**
     * Returns the title text for the given language; the when has no else branch, so each new Lang
     * value needs its own branch here.
     */
    fun getTitle(lang: Lang): String =
        when (lang) {
            Lang.EN -> title.en
            Lang.DE -> title.de
            Lang.FR -> title.fr
            Lang.PT -> title.pt
        }
}
