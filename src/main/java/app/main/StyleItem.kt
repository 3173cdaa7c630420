/*
 * Holds a style's id, its local preview URL and its title, and prints them under the label Style.
 */
package app.main

import org.bridera.beltara.models.styles.StyleId
import org.bridera.beltara.models.styles.StyleUrl

data class StyleItem(
    val id: StyleId,
    val previewUrlLocal: StyleUrl,
    val title: String
) {
    override fun toString(): String = "Style(id=$id, previewUrlLocal=$previewUrlLocal, title=$title)"
}
