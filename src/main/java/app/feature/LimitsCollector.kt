package app.feature

/**
 * The view model's second init job: keeps the proof limits the get-certificate button reads. (The
 * price of the proof product shown when none are left needs the product ids, which the code hides.)
 */
internal class LimitsCollector(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        viewModel.proofCreationInteractor.tokenBalance.collect { viewModel.proofLimitsState.value = it }
    }
}
