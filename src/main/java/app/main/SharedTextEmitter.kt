/*
 * Broadcasts toast text to current subscribers of text, emitting from the app scope so that emit
 * returns without suspending.
 */
package app.main

import app.platform.ScopesProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SharedTextEmitter(
    private val scopesProvider: ScopesProvider
) : ToastInteractor, MediaMarker {
    /**
     * With no replay or buffer, text emitted while there is no subscriber is dropped.
     */
    private val _text: MutableSharedFlow<String> = MutableSharedFlow()
    val text: SharedFlow<String> = _text.asSharedFlow()

    override fun emit(text: String) {
        scopesProvider.appScope().launch {
            _text.emit(text)
        }
    }
}
