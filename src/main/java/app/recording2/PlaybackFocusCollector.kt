package app.recording2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The owner's lifecycle must be a LifecycleRegistry, or the cast throws.
 */
class PlaybackFocusCollector(
	private val viewLifecycleOwner: LifecycleOwner,
	private val viewModel: RecordCreateViewModel
) {
    /** Собирает состояния жизненного цикла владельца. */
	suspend fun collect() {
		(viewLifecycleOwner.lifecycle as LifecycleRegistry).currentStateFlow.collect(LifecycleStateCollector(viewModel))
    }
}
