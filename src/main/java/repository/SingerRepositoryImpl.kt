/*
 * Keeps a local singer store, its saved audio files and a results counter in step with a remote
 * singer service. Most methods call the remote first and change local rows only once it returns a
 * usable value, passing remote errors back unchanged as Result.failure. syncSingerItems reconciles
 * a whole remote list against local rows, dropping rows that are missing remotely through
 * removeSingerItem. Local file directories are deleted whenever their row is removed or an upload
 * fails.
 */
package repository

import cloud.FilesRemoteDataSource
import app.singer.data.SingerRepository
import errors.UploadFailedException
import app.files.FilesLocalDataSource
import app.files.FilesLocalDataSourceImpl
import app.singer.data.SingerLocalDataSource
import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.image.ImageFileDir
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerPage
import prefs.SingerPrefsDataSource
import remote.SingerRemoteDataSource
import java.util.Calendar

class SingerRepositoryImpl(
    private val singerRemoteDataSource: SingerRemoteDataSource,
    val singerLocalDataSource: SingerLocalDataSource,
    filesRemoteDataSource: FilesRemoteDataSource,
    private val filesLocalDataSource: FilesLocalDataSource,
    val singerPrefsDataSource: SingerPrefsDataSource
): SingerRepository {

    /**
     * Built once at construction and lists only items whose status is REQUEST_SUCCESSFULLY or
     * RESULTS_SAVED.
     */
    val singerItemsFlow = singerLocalDataSource.getFlow(
        listOf(
            SingerItemDb.Status.REQUEST_SUCCESSFULLY,
            SingerItemDb.Status.RESULTS_SAVED
        )
    )

    override suspend fun fetchSingerItem(id: RecordId): Result<SingerItem> {
        // A null remote item is reported as a failure, just like a failed call.
        val remoteSingerItem = singerRemoteDataSource.getSinger(
            id = id.value,
        ).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(Exception("remote is not exist"))

        return when (remoteSingerItem.status) {
            // Even though the remote call succeeded, the result is a failure: the local row is
            // marked failed and its file directory is removed.
            AudioRecordItem.Status.UPLOAD_FAILED -> {
                singerLocalDataSource.updateStatus(id.value, AudioRecordItem.Status.UPLOAD_FAILED)
                val singerItem = singerLocalDataSource.getBySingerId(id.value)
                singerItem?.urlLocal?.let { filesLocalDataSource.deleteRecursively(it.value) }
                Result.failure(UploadFailedException())
            }
            AudioRecordItem.Status.RESULTS_SAVED -> {
                singerLocalDataSource.updateStatus(id.value, AudioRecordItem.Status.RESULTS_SAVED)
                // A blank remote URL is skipped, so an already stored URL is not overwritten with
                // an empty one.
                remoteSingerItem.urlRemote?.let { if (it.value.isNotBlank()) singerLocalDataSource.updateUrlRemote(id = id, urlRemote = it) }
                // Every fetch that sees RESULTS_SAVED passes 1 here, including repeated fetches of
                // the same item.
                singerPrefsDataSource.setNewResultsCount(1)
                Result.success(remoteSingerItem)
            }
            else -> Result.success(remoteSingerItem)
        }
    }

    /**
     * Only touches local data, and fails when no local row has this id.
     */
    override suspend fun removeSingerItem(recordId: RecordId): Result<Unit>{
        val singerItem = singerLocalDataSource.getBySingerId(recordId.value) ?: return Result.failure(Exception("not exist singerItem item with id = $recordId"))

        singerLocalDataSource.deleteByRecordId(singerItem.id)
        singerItem.urlLocal?.let { filesLocalDataSource.deleteRecursively(it.value) }

        return Result.success(Unit)
    }

    /**
     * Nothing local is changed if the remote delete fails. Unlike removeSingerItem, a missing
     * local row is not an error here.
     */
    override suspend fun deleteSinger(recordId: RecordId): Result<Unit> {
        singerRemoteDataSource.deleteSinger(
            id = recordId.value
        ).getOrElse {
            return Result.failure(it)
        }

        singerLocalDataSource.getBySingerId(recordId.value)?.urlLocal?.let {
            filesLocalDataSource.deleteRecursively(it.value)
        }
        singerLocalDataSource.deleteByRecordId(recordId)

        return Result.success(Unit)
    }

    override suspend fun getSingers(page: Int): Result<SingerPage> {
        // The page size is fixed at 100.
        return singerRemoteDataSource.getSingerPage(page, 100)
    }

    override suspend fun syncSingerItems(remoteList: List<SingerItem>) {
        val localIds = singerLocalDataSource.getAll().map { it.id }.toSet()
        val remoteIds = remoteList.map { it.id }.toSet()

        // For example, with local ids {a, b, c} and remote ids {b, c, d}, a is removed, d is
        // inserted by sync, and b and c are updated in place.
        localIds
        .subtract(remoteIds)
        .forEach { recordId ->
            removeSingerItem(recordId)
        }

        // items known only remotely are inserted, the others are updated in place
        val newIds = remoteIds.subtract(localIds)
        val listToSync = remoteList.filter { it.id in newIds }
        // Items are matched by equality with the new-item list, not by id.
        remoteList.filterNot { listToSync.contains(it) }
        .forEach { item ->
            singerLocalDataSource.updateStatus(item.id.value, item.status)
            item.urlRemote?.let { if (it.value.isNotBlank()) singerLocalDataSource.updateUrlRemote(id = item.id, urlRemote = it)}
            singerLocalDataSource.updateOrder(id = item.id, order = item.order)
        }
        singerLocalDataSource.sync(listToSync)
    }

    /**
     * The file name comes from the current time in milliseconds, so two saves within the same
     * millisecond get the same name.
     */
    override suspend fun saveRecordFile(file: RecordFile): Result<RecordUrl> {
        val newFile = FilesLocalDataSourceImpl.createFile(
            directory = filesLocalDataSource.getDocumentsDirectory(ImageFileDir.VOICE_DIR),
            fileName = String.format("BeltaRa_m4a_%d.m4a", Calendar.getInstance().timeInMillis)
        )

        if (newFile != null) {
            FilesLocalDataSourceImpl.copyFile(
                sourcePath = file.url.value,
                destinationPath = newFile.path,
            )
        }

        // The save succeeds only if the copy produced an existing, non-empty file. If createFile
        // returns null, no copy is attempted and a failure is returned.
        return if (newFile != null && newFile.exists() && (newFile.length() > 0L)) {
            Result.success(RecordUrl(newFile.path))
        } else {
            Result.failure(Exception("problematic file"))
        }
    }

    override suspend fun createSingerItem(
        id: RecordId,
        name: String
    ): Result<SingerItem?> {
        // The local name changes only after the remote update succeeds. The remote result, which
        // may hold null, is returned as it is.
        return singerRemoteDataSource.updateSinger(id.value, name).onSuccess {
            singerLocalDataSource.updateName(id = id, name = name)
        }
    }

    override suspend fun requestSinger(singerItem: SingerItem): Result<SingerItem> {
        // The status is set before the upload. If the upload fails, the row stays REQUEST_STARTED.
        singerLocalDataSource.updateStatus(
            singerItem.id.value,
            AudioRecordItem.Status.REQUEST_STARTED
        )

        val remoteSingerItem = singerRemoteDataSource.uploadSinger(singerItem).getOrElse {
            return Result.failure(it)
        } ?: return Result.failure(Exception("some problem"))

        // The row takes the server's id first, so the status update that follows has to use the
        // new id.
        singerLocalDataSource.updateId(
            idNew = remoteSingerItem.id,
            idOld = singerItem.id
        )
        singerLocalDataSource.updateStatus(
            remoteSingerItem.id.value,
            AudioRecordItem.Status.REQUEST_SUCCESSFULLY
        )

        return Result.success(remoteSingerItem)
    }
}
