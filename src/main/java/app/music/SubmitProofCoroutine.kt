/*
 * Starts the proof side effect concurrently without waiting for it. It then deletes the proof,
 * reloads the item and asks the navigator to close, in that order.
 */
package app.music

import androidx.lifecycle.viewModelScope

import app.main.ProofInteractor

import kotlinx.coroutines.launch

import org.bridera.beltara.models.proof.ProofMusicId

internal suspend fun submitProofCoroutine(vm: MusicDetailViewModel) {
    vm.viewModelScope.launch { proofSideEffectCoroutine(vm) }
    (vm.proofCreationInteractor as ProofInteractor).deleteProof(ProofMusicId(vm.musicRequestId))
    vm.musicInteractor.reload(vm.musicRequestId)
    vm.navigator.closeWhenResumed()
}
