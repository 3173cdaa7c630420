package app.music.publicity

import Cb.A
import Cb.n
import androidx.lifecycle.viewModelScope
import domain.ScreenActionContinuation
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicItem

internal class ProfileGateCoroutine(
    private val viewModel: FullscreenPlayerViewModel,
    private val item: MusicItem,
    private val forced: Boolean,
) : suspend (ScreenActionContinuation) -> Unit {
    override suspend fun invoke(status: ScreenActionContinuation) {
        // Dispatches on the ordinal, so reordering the ScreenActionContinuation constants changes
        // this behaviour. Ordinals 0 and 1 do nothing.
        when (status.ordinal) {
            0, 1 -> return
            2 -> {
                viewModel.playerViewModel.resetLoading()
                // Only a loaded profile restarts the publicity job, and any earlier publicity job
                // is cancelled first.
                if (viewModel.profileGate.profileRepository.profileStore.state.value is ProfileState.Profile) {
                    n(400L)
                    viewModel.publicityJob?.cancel()
                    viewModel.publicityJob = viewModel.viewModelScope.A(
                        block = PublicityCoroutine(viewModel, item, forced),
                    )
                }
                // Ordinals 2 and 3 both end by cancelling the copy job.
                viewModel.copyJob?.cancel()
            }
            3 -> {
                viewModel.playerViewModel.resetLoading()
                viewModel.copyJob?.cancel()
            }
        }
    }
}
