/*
 * Serves singer pages, single singers, uploads, renames and deletes by calling
 * ISingerRemoteManager, converting each response into SingerItem or SingerPage models and
 * returning a Result. Every call ends in this file's own mapRemoteException, a private copy of the
 * helper in CoverRepository.kt, so a status such as 413 or 400 can replace a RemoteException
 * failure with a domain exception.
 */
package app.remote

import org.bridera.beltara.api.managers.ISingerRemoteManager
import org.bridera.beltara.api.request.UpdateSingerRequest
import org.bridera.beltara.models.error.NonSuitableFileException
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.error.StringTooLongException
import org.bridera.beltara.models.singer.SingerItem
import org.bridera.beltara.models.singer.SingerPage
import remote.SingerRemoteDataSource

class SingerRepositoryImpl(
    private val remoteManager: ISingerRemoteManager
) : SingerRemoteDataSource {

    override suspend fun getSingerPage(page: Int, size: Int) = remoteManager
        .getNextPage(page, size)
        .unwrap()
        .map { response ->
            val list = response.toSingerItems()
            // The page number echoes the request argument, and the total count and the timestamp
            // in epoch milliseconds stay null when the response has no pagesInfo.
            SingerPage(
                page,
                list,
                response.pagesInfo?.totalItems,
                response.pagesInfo?.timestamp?.toEpochMilliseconds()
            )
        }.mapRemoteException()

    override suspend fun getSinger(id: String) = remoteManager
        .getById(id)
        .unwrap()
        .map { it.toSingerItem() }
        .mapRemoteException()

    /**
     * With no local file path, the elvis return ends the call with a failure before any upload is
     * attempted; a missing duration is sent as 41.
     */
    override suspend fun uploadSinger(item: SingerItem): Result<SingerItem?> {
        return remoteManager.upload(
            item.name.value,
            item.durationSeconds?.value ?: 41,
            item.urlLocal?.value ?: return Result.failure(Exception("file not found"))
        )
            .unwrap()
            .map { it.toSingerItem() }
            .mapRemoteException { 413 to { NonSuitableFileException() } }
    }

    /**
     * A 400 here becomes StringTooLongException, while other coded failures fall back to their
     * cause.
     */
    override suspend fun updateSinger(id: String, name: String) = remoteManager
        .updateById(id, UpdateSingerRequest(name))
        .unwrap()
        .map { it.toSingerItem() }
        .mapRemoteException { 400 to { StringTooLongException() } }

    override suspend fun deleteSinger(id: String) =
        remoteManager.deleteById(id).unwrap().map {}.mapRemoteException()
}

/**
 * Replaces a failed [RemoteException] by the error mapped to its status code,
 * or else by its cause when it has one.
 */
private fun <T> Result<T>.mapRemoteException(
    codeMapping: (() -> Pair<Int, () -> Throwable>)? = null
): Result<T> {
    val error = exceptionOrNull() ?: return this
    val cause = error.cause
    // A failure of any other type, or a RemoteException with no matching code and no cause, is
    // returned as it is.
    if (error is RemoteException) {
        if (codeMapping != null) {
            val (code, mapped) = codeMapping()
            if (error.code == code) return Result.failure(mapped())
        }
        if (cause != null) return Result.failure(cause)
    }
    return this
}
