package app.main

/** The error sheets' event source as the view models are handed it; the generation screen waits on it when offline. */
interface ErrorsBottomSheetInteractor {
    suspend fun runEvents()
}
