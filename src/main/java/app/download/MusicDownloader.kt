package app.download

import cloud.FilesRemoteDataSource
import java.io.InputStream
import org.bridera.beltara.api.downloader.IFileDownloader

/** Downloads a file by its URL through the API's file downloader and hands it on as a stream. */
class MusicDownloader(private val fileDownloader: IFileDownloader) : FilesRemoteDataSource {
    override suspend fun downloadFile(url: String): Result<InputStream?> =
        fileDownloader.downloadFileByUrl(url).map { it.inputStream() }
}
