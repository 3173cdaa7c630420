package cloud

import java.io.InputStream

/** Files the servers hand out (previews, tracks, voices, proof PDFs), read by their URL. */
interface FilesRemoteDataSource {
    suspend fun downloadFile(url: String): Result<InputStream?>
}
