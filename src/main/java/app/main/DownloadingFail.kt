package app.main

import org.bridera.beltara.models.music.MusicRequestId

/**
 * 下载失败
 */
data class DownloadingFail(
    val itemId: MusicRequestId
) : CreatingState
