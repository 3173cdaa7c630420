/*
 * Feeds each lifecycle state of the view's owner into a LifecycleStateCollector bound to the
 * record view model.
 */
package app.recording2

import androidx.lifecycle.LifecycleOwner

class PlaybackFocusCollector(
	private val viewLifecycleOwner: LifecycleOwner,
	private val viewModel: RecordCreateViewModel
) {
    /** Собирает состояния жизненного цикла владельца. */
	suspend fun collect() {
		// Collecting a StateFlow never completes by itself, so this suspends until the calling
		// coroutine is cancelled.
		viewLifecycleOwner.lifecycle.currentStateFlow.collect(LifecycleStateCollector(viewModel))
    }
}
