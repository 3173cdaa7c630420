package app.main

/** A text for a toast, as ItemEmitter takes it. */
data class TextEvent(val text: String)
