/*
 * Fetches proofs from the proof manager, always with isMock set to false, and returns them as
 * ProofItem or ProofsPage inside a Result. Single-proof calls convert the response with
 * toProofItem, while paging builds its items directly from the raw list. After unwrapping, a
 * RemoteException with a cause is replaced by that cause, and other failures pass through.
 */
package app.remote

import org.bridera.beltara.api.managers.IProofRemoteManager
import org.bridera.beltara.api.request.GenerateProofRequest
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofsPage
import java.util.Calendar

class ProofRemoteRepository(private val proofRemote: IProofRemoteManager) : ProofRepository {
    override suspend fun generateProof(item: ProofItem): Result<ProofItem?> {
        // requireNotNull on musicId, ownerName and countryCode runs before the request is built. A
        // missing field therefore throws IllegalArgumentException to the caller rather than
        // returning a failed Result.
        val result = RemoteResults.unwrap(
            remoteResponse = proofRemote.generate(
                request = GenerateProofRequest(
                    trackId = requireNotNull(item.musicId).value,
                    userName = requireNotNull(item.ownerName).value,
                    region = requireNotNull(item.countryCode).value
                ),
                isMock = false
            )
        ).map { it.toProofItem() }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    override suspend fun getProof(proofId: ProofId): Result<ProofItem?> {
        val result = RemoteResults.unwrap(
            remoteResponse = proofRemote.get(
                proofId = proofId.value,
                isMock = false
            )
        ).map { it.toProofItem() }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }

    override suspend fun getProofsPage(
        page: Int,
        pageSize: Int,
    ): Result<ProofsPage> {
        // requestPage echoes the page argument, and totalCount and timestamp are null when the
        // response has no pagesInfo.
        val result = RemoteResults.unwrap(
            remoteResponse = proofRemote.getNextPage(
                page = page,
                perPage = pageSize,
                isMock = false
            )
        ).map { data ->
            ProofsPage(
                requestPage = page,
                items = buildList {
                    // For example, three entries where one has a null trackId yield a page of two
                    // items, while totalCount is still taken from pagesInfo untouched.
                    data.proofDataList.forEach { proof ->
                        // Entries without an id or a track id are skipped
                        val id = proof.id ?: return@forEach
                        val trackId = proof.trackId ?: return@forEach
                        // Each item's timestamp is the device clock at the moment of mapping, not
                        // a time from the response. Every item is marked REQUEST_SUCCESSFULLY.
                        add(
                            element = ProofItem(
                                proofId = ProofId(id),
                                musicId = ProofMusicId(trackId),
                                timestamp = Calendar.getInstance(),
                                status = ProofItem.Status.REQUEST_SUCCESSFULLY
                            )
                        )
                    }
                },
                totalCount = data.pagesInfo?.totalItems,
                timestamp = data.pagesInfo?.timestamp?.toEpochMilliseconds()
            )
        }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is RemoteException && error.cause != null) {
                return Result.failure(exception = error.cause!!)
            }
        }
        return result
    }
}
