/*
 * Downloads the content at a URL into memory with an OkHttp call and returns the outcome as a
 * Result instead of throwing.
 */
package org.cyridex.beltara.api.downloader

import java.io.IOException
import java.net.SocketException
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader(
    private val downloadClient: OkHttpClient,
) : IFileDownloader {

    override suspend fun downloadFileByUrl(url: String): Result<ByteArray> {
        return try {
            val request = Request.Builder()
                .url(url)
                .build()
            // execute() is synchronous. use closes the response on whichever branch is taken.
            downloadClient.newCall(request).execute().use { response ->
            when (response.code) {
                // Only 200 counts as success, so a 204 or 206 response also becomes a failure.
                200 -> {
                    val source = response.body?.source()
                    source?.let {
                        // Reads the entire body into one byte array.
                        Result.success(source.readByteArray())
                    } ?: Result.failure(IOException("body is null"))
                }

                else -> {
                    Result.failure(IOException("response code is not 200"))
                }
            }
            }
        } catch (errorSocket: SocketException) {
            Result.failure(errorSocket)
        } catch (errorIo: IOException) {
            Result.failure(errorIo)
        } catch (error: Exception) {
            Result.failure(error)
        }
    }
}
