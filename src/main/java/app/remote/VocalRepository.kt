/*
 * Wraps the remote vocal manager as a VocalSource: each call goes to the manager, and its
 * unwrapped result is mapped to a VoiceItem or a VoicesPage. Every method rewrites failures the
 * same way: a RemoteException that carries a cause is replaced by that cause, and any other
 * failure passes through unchanged. The returns inside onFailure leave the whole method, because
 * onFailure is inline.
 */
package app.remote

import org.bridera.beltara.api.managers.IVocalRemoteManager
import org.bridera.beltara.api.request.UpdateVocalRequest
import org.bridera.beltara.models.audiorecord.DurationSeconds
import org.bridera.beltara.models.audiorecord.FileSizeBytes
import org.bridera.beltara.models.audiorecord.RecordFile
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.audiorecord.RecordName
import org.bridera.beltara.models.audiorecord.RecordUrl
import org.bridera.beltara.models.error.NonSuitableFileException
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoicesPage
import java.util.Calendar

class VocalRepository(
    private val remoteManager: IVocalRemoteManager,
) : VocalSource {

    /**
     * A missing local path fails before the manager is called, and a missing duration is sent as
     * 41. The 413 check runs before the cause rule, so an oversized file yields
     * NonSuitableFileException even when the exception has a cause.
     */
    override suspend fun uploadVocal(item: VoiceItem): Result<VoiceItem?> {
        return remoteManager.upload(
            vocalName = item.name.value,
            duration = item.durationSeconds?.value ?: 41,
            vocalFilePath = item.urlLocal?.value ?: return Result.failure(Exception("file not found"))
        ).unwrap()
            .map { it.toVoiceItem() }
            .onFailure { throwable ->
                val cause = throwable.cause
                // The server rejects files that are too large with 413
                if (throwable is RemoteException && throwable.code == 413) {
                    return Result.failure(NonSuitableFileException())
                }
                if (throwable is RemoteException && cause != null) {
                    return Result.failure(cause)
                }
            }
    }

    override suspend fun updateVocal(id: String, name: String): Result<VoiceItem?> {
        return remoteManager.updateById(id, UpdateVocalRequest(name))
            .unwrap()
            .map { it.toVoiceItem() }
            .onFailure { throwable ->
                val cause = throwable.cause
                if (throwable is RemoteException && cause != null) {
                    return Result.failure(cause)
                }
            }
    }

    override suspend fun delete(id: String): Result<Unit> {
        // A delete returns no data, so a success becomes Unit.
        return remoteManager.deleteById(id)
            .unwrap()
            .map { Unit }
            .onFailure { throwable ->
                val cause = throwable.cause
                if (throwable is RemoteException && cause != null) {
                    return Result.failure(cause)
                }
            }
    }

    override suspend fun getVocal(id: String): Result<VoiceItem?> {
        return remoteManager.getById(id)
            .unwrap()
            .map { it.toVoiceItem() }
            .onFailure { throwable ->
                val cause = throwable.cause
                if (throwable is RemoteException && cause != null) {
                    return Result.failure(cause)
                }
            }
    }

    /**
     * The order field is the entry's index in the response, so skipped entries leave gaps: if the
     * entry at index 1 has no id, the kept items get orders 0 and 2. Each kept item gets the
     * current time as its timestamp and an UNKNOWN source.
     */
    override suspend fun loadPage(
        pageNumber: Int,
        pageSize: Int
    ): Result<VoicesPage> {
        return remoteManager.getNextPage(pageNumber, pageSize)
            .unwrap()
            .map { pageResponse ->
                val items = mutableListOf<VoiceItem>()
                // Entries without an id or a known status are skipped
                pageResponse.vocalDataList.forEachIndexed { index, vocalResponse ->
                    items += VoiceItem(
                        id = RecordId(vocalResponse.id ?: return@forEachIndexed),
                        name = RecordName(vocalResponse.name ?: ""),
                        status = vocalResponse.status?.toRecordStatus() ?: return@forEachIndexed,
                        durationSeconds = vocalResponse.duration?.let { DurationSeconds(it.toInt()) },
                        fileSize = vocalResponse.sizeBytes?.let { FileSizeBytes(it.toLong()) },
                        urlRemote = vocalResponse.url?.let { RecordUrl(it) },
                        source = RecordFile.Source.UNKNOWN,
                        order = index,
                        timestamp = Calendar.getInstance()
                    )
                }
                // totalCount and timestamp stay null when the response has no page info, and
                // requestPage echoes the requested number.
                VoicesPage(
                    requestPage = pageNumber,
                    items = items,
                    totalCount = pageResponse.pagesInfo?.totalItems,
                    timestamp = pageResponse.pagesInfo?.timestamp?.toEpochMilliseconds()
                )
            }
            .onFailure { throwable ->
                val cause = throwable.cause
                // Unlike upload, no status code gets special handling here, so a 413 while paging
                // comes back as its cause or unchanged.
                if (throwable is RemoteException && cause != null) {
                    return Result.failure(cause)
                }
            }
    }
}
