/*
 * Acknowledges a cover download by id through the repository's remote manager.
 */
package app.remote

import org.bridera.beltara.api.request.CoverAckDownloadRequest

internal suspend fun CoverRepository.ackDownloadCover(coverId: String) =
    remoteManager.ackDownload(CoverAckDownloadRequest(coverId))
