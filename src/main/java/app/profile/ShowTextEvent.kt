package app.profile

import app.flow.message.PlainText

data class ShowTextEvent(
        val text: PlainText,
) : ProfileEvent {
    /**
     * Output is labelled "Show", not the class name.
     */
    override fun toString(): String = "Show(text=$text)"
}
