package app.main

import org.bridera.beltara.models.proof.ProofItem

/**
 * Asks the server for the proof of a stored item (ProofItemSender); once the request is accepted
 * the watcher is restarted, so it polls the new proof until its PDF is ready.
 */
internal class ProcessProofItemAction(private val owner: ProofInteractor, private val item: ProofItem) {
    suspend operator fun invoke(): Result<Any> {
        val result = ProofItemSender(owner, item).send()
        if (result.isSuccess) owner.restartWatcher()
        return result
    }
}

/** Downloads the PDF of a proof whose results are saved, storing its local path on the item. */
internal class UpdateProofItemAction(private val owner: ProofInteractor, private val item: ProofItem) {
    suspend operator fun invoke() = owner.fetchProofItem(item)
}

/** Each proof result reloads the proof pages from the server (and so restarts the watcher). */
internal class RefreshProofsOnProofResultAction(private val owner: ProofInteractor) {
    suspend operator fun invoke() {
        owner.proofResults.collect { if (it != null) owner.restartPagesLoader() }
    }
}
