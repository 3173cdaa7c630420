package app.flow.network

/** Copies a text to the clipboard (the copy-text use case the view models are handed). */
interface ConfigStore {
    fun copy(text: String)
}
