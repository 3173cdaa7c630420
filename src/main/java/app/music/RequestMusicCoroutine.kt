/*
 * Restarts the save job, cancelling any previous one so only the newest runs, then requests music
 * for this id without waiting for the job.
 */
package app.music

import androidx.lifecycle.viewModelScope

import app.main.ProofInteractor

import kotlinx.coroutines.launch

internal fun requestMusicCoroutine(vm: MusicDetailViewModel) {
    vm.saveJob?.cancel()
    vm.saveJob = vm.viewModelScope.launch { saveJobCoroutine(vm) }
    (vm.proofCreationInteractor as ProofInteractor).requestMusic(vm.musicRequestId)
}
