/*
 * Launches a job that feeds proof updates to a PlayerEventCollector built with 1, then requests
 * details for the current item.
 */
package app.music.publicity

import androidx.lifecycle.viewModelScope
import app.main.ProofInteractor
import kotlinx.coroutines.launch

class RequestMusicDetails(
    private val viewModel: MusicPublicityViewModel
) {
    suspend fun invokeSuspend() {
        // Without a current item nothing is started or requested.
        val item = viewModel.musicItem ?: return
        // Cancelling first leaves toastJob holding one collector.
        viewModel.toastJob?.cancel()
        viewModel.toastJob = viewModel.viewModelScope.launch {
            (viewModel.proofCreationInteractor as ProofInteractor).proofUpdatesReadOnly.collect(PlayerEventCollector(viewModel, 1))
        }
        val musicId = item.requestId
        (viewModel.proofCreationInteractor as ProofInteractor).requestMusicDetails(musicId)
    }
}
