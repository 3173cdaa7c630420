/*
 * Fetches a URL with a blocking OkHttp call and returns the whole body as bytes, turning non-200
 * codes, a missing body and thrown exceptions into a failed Result.
 */
package org.bridera.beltara.api.downloader

import java.io.IOException
import java.net.SocketException

import okhttp3.OkHttpClient
import okhttp3.Request

internal class FileDownloader(
    private val downloadClient: OkHttpClient
) : IFileDownloader {

    override suspend fun downloadFileByUrl(url: String): Result<ByteArray> {
        return try {
            val response = downloadClient.newCall(
                Request.Builder()
                    .url(url)
                    .build()
            ).execute()

            // Only exactly 200 counts as success, so 204 or 206 also fail; the response is closed
            // first so its connection is released.
            if (response.code != 200) {
                response.close()
                return Result.failure(IOException("response code is not 200"))
            }

            val body = response.body ?: return Result.failure(IOException("body is null"))
            // use closes the body after reading it fully, so the whole file is held in memory.
            return Result.success(body.use { it.source().readByteArray() })
        } catch (e: SocketException) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
