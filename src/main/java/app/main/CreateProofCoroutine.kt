/*
 * Clears unprocessed and trashed proof items, then stores one new proof item and announces it. run
 * deletes through a Room call on the DAO's database, then builds the item with a random UUID id,
 * the owner's current calendar and NOT_PROCESSED status. It saves the item through the local data
 * source and emits ProofRequested on owner.proofEvents.
 */
package app.main

import androidx.room.CoroutinesRoom
import app.database.dao.ProofItemDeleteCallable
import app.repository.ProofRepository
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofOwnerName
import java.util.UUID

internal class CreateProofCoroutine(
    private val owner: ProofInteractor,
    private val musicId: ProofMusicId,
    private val ownerName: ProofOwnerName,
    private val countryCode: ProofCountryCode,
) {

    suspend fun run() {
        // Remove items that were not processed or were trashed
        val statusesForRemove = listOf(ProofItemDb.Status.NOT_PROCESSED, ProofItemDb.Status.TRASH)
        val localSource = (owner.proofRepository as ProofRepository).proofLocalDataSource
        val removeDao = localSource.dao
        // The true flag runs the delete inside a transaction, and it finishes before the save
        // below. If the save came first, the new NOT_PROCESSED item would be deleted with the
        // rest.
        CoroutinesRoom.execute(removeDao.database, true, ProofItemDeleteCallable(removeDao, statusesForRemove))

        val id = ProofId(UUID.randomUUID().toString())
        val proofItem = ProofItem(
            id,
            musicId,
            ownerName,
            owner.dateRepository.getCalendar(),
            countryCode,
            ProofItem.Status.NOT_PROCESSED
        )

        localSource.saveProof(listOf(proofItem))
        owner.proofEvents.emit(ProofRequested)
    }
}
