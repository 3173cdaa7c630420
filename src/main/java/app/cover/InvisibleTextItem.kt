/*
 * A TextItem whose text defaults to the shared InvisibleText value.
 */
package app.cover

import app.flow.message.EmptyText as InvisibleText

data class InvisibleTextItem(override val text: InvisibleText = InvisibleText) : TextItem {
    override fun toString(): String = "Invisible(text=$text)"
}
