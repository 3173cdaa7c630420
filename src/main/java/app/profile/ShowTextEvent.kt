/*
 * Profile event that carries a text to show.
 */
package app.profile

import app.flow.message.Text

data class ShowTextEvent(
        val text: Text,
) : ProfileEvent {
    override fun toString(): String = "Show(text=$text)"
}
