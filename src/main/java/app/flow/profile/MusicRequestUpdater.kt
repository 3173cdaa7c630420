/*
 * Switches the view model to a new music request id: it restarts the notes observer job and
 * launches a banner update for that id on the interactor's own scope.
 */
package app.flow.profile

import androidx.lifecycle.viewModelScope
import app.main.ProfileBannerUpdater
import app.main.ProofInteractor
import kotlinx.coroutines.launch

class MusicRequestUpdater(
    private val viewModel: HomeViewModel,
    private val musicRequestId: String
) {

    fun run() {
        // The previous job is cancelled first, so the old notes observer does not keep running
        // beside the new one.
        viewModel.musicJob?.cancel()
        viewModel.musicJob = viewModel.viewModelScope.launch {
            ObserveNotesCoroutine(viewModel)()
        }
        val interactor = viewModel.proofCreationInteractor as ProofInteractor
        // currentMusicId is set before the banner update launches, and the update gets no source.
        interactor.currentMusicId = musicRequestId
        val scope = interactor.scopesProvider.scope()
        scope.launch {
            ProfileBannerUpdater(
                request = interactor,
                id = musicRequestId,
                source = null
            ).run()
        }
    }
}
