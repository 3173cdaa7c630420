/*
 * Resolves the music URL by preferring the local copy, then a download from the remote URL.
 */
package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl

/**
 * 获取音乐地址
 */
suspend fun resolveUrl(resolver: MusicShareHelper, item: MusicItem): Result<MusicUrl> {
    return if (item.urlLocal != null) {
        Result.success(item.urlLocal)
    } else if (item.urlRemote == null) {
        // With neither URL present, a failed Result is returned instead of a thrown exception.
        Result.failure(DownloadException("music item urlRemote is null"))
    } else {
        resolver.downloadMusicUrl(item.urlRemote.value)
    }
}
