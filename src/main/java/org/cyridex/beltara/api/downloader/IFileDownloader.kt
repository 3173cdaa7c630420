/*
 * Fetches the bytes at a URL and reports errors through Result rather than by throwing.
 */
package org.cyridex.beltara.api.downloader

interface IFileDownloader {
    suspend fun downloadFileByUrl(url: String): Result<ByteArray>
}
