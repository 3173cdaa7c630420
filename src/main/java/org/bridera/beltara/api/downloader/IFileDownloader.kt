/*
 * Contract for downloading a URL's content into memory, reporting failure through Result.
 */
package org.bridera.beltara.api.downloader

interface IFileDownloader {

    suspend fun downloadFileByUrl(url: String): Result<ByteArray>
}
