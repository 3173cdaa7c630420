/*
 * Converts a proof-generation response into a ProofItem, and returns null when the response has no
 * id or no status.
 */
package app.remote

import java.util.Calendar
import org.bridera.beltara.api.response.proofs.GenerateProofResponse
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofUrl

internal fun GenerateProofResponse.toProofItem(): ProofItem? {
    val data = proofData

    val id = data?.id ?: return null

    // Server states collapse onto two values: PENDING and FAILED become REQUEST_STARTED, while
    // IN_PROGRESS, COMPLETED and RETRY become REQUEST_SUCCESSFULLY.
    val status = when (proofData?.status ?: return null) {
        GenerateProofResponse.ProofData.Status.PENDING -> ProofItem.Status.REQUEST_STARTED
        GenerateProofResponse.ProofData.Status.IN_PROGRESS -> ProofItem.Status.REQUEST_SUCCESSFULLY
        GenerateProofResponse.ProofData.Status.COMPLETED -> ProofItem.Status.REQUEST_SUCCESSFULLY
        GenerateProofResponse.ProofData.Status.RETRY -> ProofItem.Status.REQUEST_SUCCESSFULLY
        GenerateProofResponse.ProofData.Status.FAILED -> ProofItem.Status.REQUEST_STARTED
    }

    // The timestamp is the local time of mapping, not a server value, and the URL is wrapped only
    // when present.
    return ProofItem(
        proofId = ProofId(id),
        timestamp = Calendar.getInstance(),
        status = status,
        urlRemote = proofData?.url?.let { ProofUrl(it) },
    )
}
