/*
 * Reruns ProfileItemsLoader whenever the profile state or the stored proof items change, using the
 * latest value of each.
 */
package app.profile

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ProofItemsLoader(
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        val profileState = viewModel.profileInteractor.profileState
        val proofState =
            viewModel.proofInteractor.proofRepository
                .getAllProofItemsFlow()
        profileState
            .combine(
                proofState,
            ) { profile, list ->
                ProfileItemsLoader(viewModel).load(profile, list)
            }.collect()
    }
}
