/*
 * A TextItem carrying a StringResource, printed as Visible(text=...).
 */
package app.cover

import app.flow.message.StringResource

data class VisibleTextItem(override val text: StringResource) : TextItem {
    override fun toString(): String = "Visible(text=$text)"
}
