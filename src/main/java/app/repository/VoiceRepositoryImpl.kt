/*
 * Keeps voice records in step between a remote service, a local database and files on the device.
 * Each operation calls the remote source first and then mirrors its outcome locally. Statuses,
 * ids, names, remote URLs and order are written through the local repository, while audio files
 * are copied or deleted through the file sources. voiceItemsFlow reads back the stored voices in
 * the two finished statuses, so local writes made here reach that flow.
 */
package app.repository

import app.download.MusicDownloader
import errors.UploadFailedException
import app.files.FileStorage
import app.files.FilesLocalDataSource
import app.flow.prefs.ConsentListener
import app.remote.VocalSource
import app.voice.mapToDbItem
import app.voice.VoiceItemRepository
import java.io.File
import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.audiorecord.AudioRecordItem
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.image.ImageFileDir
import org.bridera.beltara.models.voice.VoiceItem

class VoiceRepositoryImpl(
    private val vocalRemoteDataSource: VocalSource,
    val voiceLocalDataSource: VoiceItemRepository,
    filesRemoteDataSource: MusicDownloader,
    private val filesLocalDataSource: FilesLocalDataSource,
    val voicePrefsDataSource: ConsentListener,
) : Analytics {

    // Voices whose processing finished on the server, newest first.
    val voiceItemsFlow = voiceLocalDataSource.getVoicesFlow(
        listOf(VoiceItemDb.Status.RESULTS_SAVED, VoiceItemDb.Status.REQUEST_SUCCESSFULLY)
    )

    /**
     * Every request asks the remote source for a page of 100 items.
     */
    override suspend fun fetchPage(page: Int) = vocalRemoteDataSource.loadPage(page, 100)

    /**
     * Copies the file at file.url into the voice documents directory and returns the path of the
     * copy.
     */
    override suspend fun resolveLocalFile(file: RecordFile): Result<RecordUrl> {
        val remoteUrl = file.url.value
        // Takes only the last path segment as the name, so "a/b/rec.m4a" gives "rec.m4a".
        val nameTemplate = File(remoteUrl).name
        val voiceDir = filesLocalDataSource.getDocumentsDirectory(ImageFileDir.VOICE_DIR)
        val localFile = FileStorage.createFile(voiceDir, nameTemplate)
        localFile?.let {
            FileStorage.copyFile(remoteUrl, it.path)
        }
        // Checked after the copy, so a file that was created but left empty still yields failure.
        return when {
            localFile != null && localFile.exists() && localFile.length() > 0 -> Result.success(
                RecordUrl(localFile.path)
            )

            else -> Result.failure(Exception("problematic file"))
        }
    }

    override suspend fun updateVoiceName(id: RecordId, name: String): Result<VoiceItem?> {
        // The local name changes only once the server has accepted it.
        return vocalRemoteDataSource.updateVocal(id.value, name).onSuccess {
            voiceLocalDataSource.updateName(id, name)
        }
    }

    override suspend fun uploadVoice(voiceItem: VoiceItem): Result<VoiceItem?> {
        // Marked under the caller's id before the network call; a failed upload returns early
        // without touching this status again.
        voiceLocalDataSource.updateStatus(voiceItem.id.value, AudioRecordItem.Status.REQUEST_STARTED)

        val result = vocalRemoteDataSource.uploadVocal(voiceItem)
        if (result.isFailure) {
            return result
        }

        // A successful result that carries no item is still treated as a failure.
        val uploaded = result.getOrNull() ?: return Result.failure(Exception("some problem"))
        val newId = uploaded.id
        // The row is re-keyed to the server id first, so the following status update must use
        // newId to reach it.
        voiceLocalDataSource.updateVoiceId(voiceItem.id, newId)
        voiceLocalDataSource.updateStatus(newId.value, AudioRecordItem.Status.REQUEST_SUCCESSFULLY)
        return result
    }

    override suspend fun getVoice(id: RecordId): Result<VoiceItem> {

        // The status reported by the server decides which local changes are made.
        val result = vocalRemoteDataSource.getVocal(id.value)

        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }

        val resultValue = result.getOrNull()
            ?: return Result.failure(Exception("remote is not exist"))

        return when (resultValue.status) {
            AudioRecordItem.Status.UPLOAD_FAILED -> {
                // On a failed upload the row is marked, its local audio is removed, and the caller
                // gets UploadFailedException.
                voiceLocalDataSource.updateStatus(id.value, AudioRecordItem.Status.UPLOAD_FAILED)
                val voiceItem = voiceLocalDataSource.getByVoiceId(id.value)
                voiceItem?.urlLocal?.let {
                    filesLocalDataSource.deleteRecursively(it.value)
                }
                Result.failure(UploadFailedException())
            }

            AudioRecordItem.Status.RESULTS_SAVED -> {
                voiceLocalDataSource.updateStatus(id.value, AudioRecordItem.Status.RESULTS_SAVED)
                val urlRemote = resultValue.urlRemote
                // A null or blank remote URL leaves the stored URL unchanged.
                if (urlRemote != null && urlRemote.value.isNotBlank()) {
                    voiceLocalDataSource.updateUrlRemoteById(id, urlRemote)
                }

                // Consent is recorded as shown whenever a voice reaches RESULTS_SAVED.
                voicePrefsDataSource.setConsent(shown = true)
                Result.success(resultValue)
            }

            else -> Result.success(resultValue)
        }
    }

    override suspend fun deleteVoice(id: RecordId): Result<Unit> {
        // Local file and row are removed only after the server confirms the delete; on failure
        // local data stays as it was.
        return vocalRemoteDataSource.delete(id.value).onSuccess {
            val voiceItem = voiceLocalDataSource.getByVoiceId(id.value)
            voiceItem?.urlLocal?.let {
                filesLocalDataSource.deleteRecursively(it.value)
            }
            voiceLocalDataSource.deleteVoiceItem(id)
        }
    }

    /**
     * Matches by id. Example: stored {1, 2} and visible {2, 3} update 2 and insert 3. Voice 1 is
     * neither updated nor removed.
     */
    override suspend fun syncVoices(visibleVoices: List<VoiceItem>) {
        val existingVoices = voiceLocalDataSource.getAll()
        val existingIds = existingVoices.map { it.id }.toSet()
        val visibleIds = visibleVoices.map { it.id }.toSet()

        val newVoiceIds = visibleIds.subtract(existingIds)
        val newVoices = visibleVoices.filter { it.id in newVoiceIds }

        // Voices already stored locally are updated in place; new ones are inserted below.
        (visibleVoices - newVoices.toSet()).forEach {
            voiceLocalDataSource.updateStatus(it.id.value, it.status)
            val urlRemote = it.urlRemote
            if (urlRemote != null && urlRemote.value.isNotBlank()) {
                voiceLocalDataSource.updateUrlRemoteById(it.id, urlRemote)
            }
            voiceLocalDataSource.updateOrder(it.id, it.order)
        }

        voiceLocalDataSource.insertAll(newVoices.map { voiceItem ->
            voiceItem.mapToDbItem()
        })
    }

}
