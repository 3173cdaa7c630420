/*
 * Passes each initialStateFlow value to handleEvent, and collectLatest cancels handling still
 * running when a newer value arrives.
 */
package app.audiorecord.work

import kotlinx.coroutines.flow.collectLatest

suspend fun CoverViewModel.loadSingersCoroutine() {
    featureFlags.initialStateFlow.collectLatest { value ->
        handleEvent(value)
    }
}
