/*
 * Sends one proof item through the owner's proof repository and returns that result unchanged.
 */
package app.main

import org.bridera.beltara.models.proof.ProofItem

internal class ProofItemSender(
    private val owner: ProofInteractor,
    private val proofItem: ProofItem,
) {
    suspend fun send(): Result<Any> {
        val requestResult =
            owner.proofRepository.requestProof(
                proofItem,
            )
        return requestResult
    }
}
