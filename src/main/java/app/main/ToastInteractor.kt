package app.main

/** Shows a short message over the screen (SharedTextEmitter hands it to the screen's collector). */
interface ToastInteractor {
    fun emit(text: String)
}
