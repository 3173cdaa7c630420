package app.main

import dao.DeleteProofsByStatusCallable
import dao.ProofDaoImpl
import dao.ProofItemCallable
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import prooflocal.ProofItemMapper
import prooflocal.ProofLocalDataSource
import repositories.ProofRepositoryImpl
import java.util.UUID

internal class CreateProofCoroutine(
    private val owner: ProofInteractor,
    private val title: String,
    private val description: String,
    private val link: String
) {

    suspend fun run() {
        // Remove items that were not processed or were trashed
        val statusesForRemove = listOf(ProofItemDb.Status.NOT_PROCESSED, ProofItemDb.Status.TRASH)
        val removeDao = ((owner.proofRepository as ProofRepositoryImpl).localSource as ProofLocalDataSource).dao as ProofDaoImpl
        // Old items are deleted before the insert so that the new NOT_PROCESSED item is not
        // removed.
        z4.r_2.y(removeDao.database, DeleteProofsByStatusCallable(removeDao, statusesForRemove))

        // A random UUID gives every call a new id.
        val id = ProofId(UUID.randomUUID().toString())
        val proofItem = ProofItem(
            id,
            title,
            description,
            owner.dateRepository.getCalendar(),
            link,
            ProofItem.Status.NOT_PROCESSED
        )

        val proofItemDb = ProofItemMapper.toDb(proofItem)
        val insertDao = ((owner.proofRepository as ProofRepositoryImpl).localSource as ProofLocalDataSource).dao as ProofDaoImpl
        z4.r_2.y(insertDao.database, ProofItemCallable(insertDao, proofItemDb, 1))
        // Listeners are notified only after the insert call has returned.
        owner.proofEvents.emit(Unit)
    }
}
