package app.flow.network

/** Copies a text to the clipboard and reads it back (the copy-text use case the view models are handed). */
interface ConfigStore {
    fun copy(text: String)

    /** The clipboard's text, if it holds one. */
    fun paste(): String?
}
