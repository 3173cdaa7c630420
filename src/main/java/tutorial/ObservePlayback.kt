package tutorial

import progress.NoProgress
import progress.PlaybackProgress

/** The tutorial's progress follows the player: the part played while the player shows, else none. */
class ObservePlayback(private val viewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        viewModel.playerViewModel.playerState.collect { player ->
            viewModel._progress.value = if (player.isEnabled) PlaybackProgress(player.progress) else NoProgress
        }
    }
}
