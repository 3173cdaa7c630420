package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/** The state of the generation screen's limits sheet as its view model is handed it: a premium user's tap closes it. */
interface BottomSheetActionInteractor {
    val state: MutableStateFlow<Any>
}

/** The limits sheet is closed. */
typealias BottomSheetClosed = NoSideEffect
