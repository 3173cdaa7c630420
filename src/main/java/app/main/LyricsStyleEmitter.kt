/*
 * Wraps the given text in a TextEvent and emits it to the shared flow, suspending while the flow
 * cannot accept it.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class LyricsStyleEmitter(
    private val mutableText: MutableSharedFlow<TextEvent>,
    private val text: String,
) {
    suspend fun emit(scope: CoroutineScope) = mutableText.emit(TextEvent(text))
}
