package app.feature

/**
 * The get-certificate button online: the proof is created while the limits leave one; with none
 * left nothing is created (buying one needs the product ids, which the code hides).
 */
internal class LimitsRefresh(private val viewModel: ProofViewModel) {
    suspend operator fun invoke() {
        if (viewModel.proofLimitsState.value.available.value > 0) {
            viewModel.createProof()
        }
    }
}
