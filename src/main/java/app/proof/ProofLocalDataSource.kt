package app.proof

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.dao.DaoWriteCallable
import app.database.dao.ItemStatusQuery
import app.database.dao.ProofDeleteTask
import app.database.dao.ProofItemDao
import app.database.dao.ProofListQuery
import app.database.dao.ProofSingleQuery
import app.database.dao.ProofStatusUpdate
import app.database.dao.ProofWriteTask
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofUrl

/**
 * The proofs of creation stored on the device, read and written through the proof DAO's
 * statements and callables.
 */
class ProofLocalDataSource(val dao: ProofItemDao) {

    suspend fun getAllProofs(): List<ProofItem> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ProofItemDb ORDER BY timestamp DESC", 0)
        @Suppress("UNCHECKED_CAST")
        val rows = CoroutinesRoom.execute(dao.database, false, null, ProofListQuery(dao, query)) as List<ProofItemDb>
        return rows.map { it.toProofItem() }
    }

    /** All stored proofs, newest first, read again on each change of the table (a fresh query each time). */
    fun observeAllProofs(): Flow<List<ProofItem>> {
        val read = Callable { ProofListQuery(dao, RoomSQLiteQuery.acquire("SELECT * FROM ProofItemDb ORDER BY timestamp DESC", 0)).call() }
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf("ProofItemDb"), read).map { rows -> (rows as List<ProofItemDb>).map { it.toProofItem() } }
    }

    suspend fun getProofItem(proofId: ProofId): ProofItem? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ProofItemDb WHERE proofId = ?", 1)
        query.bindString(1, proofId.value)
        return (CoroutinesRoom.execute(dao.database, false, null, ProofSingleQuery(dao, query)) as ProofItemDb?)?.toProofItem()
    }

    /** The proofs asked for and not yet sent to the server, newest first. */
    suspend fun getProofs(): List<ProofItem> =
        (dao as ItemStatusQuery).queryItems(listOf(ProofItemDb.Status.NOT_PROCESSED)).map { it.toProofItem() }

    /** The proofs the server accepted whose results are not saved yet, newest first. */
    suspend fun getPendingProofs(): List<ProofItem> =
        (dao as ItemStatusQuery).queryItems(listOf(ProofItemDb.Status.REQUEST_SUCCESSFULLY)).map { it.toProofItem() }

    /** Stores the proofs; a proof already stored under the same id is kept as it is. */
    suspend fun saveProof(items: List<ProofItem>) {
        CoroutinesRoom.execute(dao.database, true, DaoWriteCallable(dao, ArrayList(items.map { it.toProofItemDb() }), 2))
    }

    suspend fun updateStatus(proofId: ProofId, status: ProofItem.Status) {
        CoroutinesRoom.execute(dao.database, true, ProofStatusUpdate(dao, ProofItemDb.Status.valueOf(status.name), proofId.value))
    }

    suspend fun updateProofId(newId: ProofId, oldId: ProofId) {
        CoroutinesRoom.execute(dao.database, true, ProofWriteTask(dao, newId.value, oldId.value, 0))
    }

    suspend fun updateRemoteUrl(url: ProofUrl, proofId: ProofId) {
        CoroutinesRoom.execute(dao.database, true, ProofWriteTask(dao, url.value, proofId.value, 1))
    }

    suspend fun updateLocalUrl(url: ProofUrl, proofId: ProofId) {
        CoroutinesRoom.execute(dao.database, true, ProofWriteTask(dao, url.value, proofId.value, 2))
    }

    suspend fun deleteProofById(proofId: ProofId) {
        CoroutinesRoom.execute(dao.database, true, ProofDeleteTask(dao, proofId.value, 0))
    }

    /** Removes every stored proof. */
    suspend fun deleteLocalProof() {
        CoroutinesRoom.execute(dao.database, true, Callable {
            val statement = dao.updateSourceStatement.acquire()
            try {
                dao.database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                dao.updateSourceStatement.release(statement)
            }
        })
    }

    private fun ProofItem.toProofItemDb() = ProofItemDb(
        proofId.value, timestamp, musicId?.value, ownerName?.value, countryCode?.value,
        ProofItemDb.Status.valueOf(status.name), urlRemote?.value, urlLocal?.value,
    )
}
