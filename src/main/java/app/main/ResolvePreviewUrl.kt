/*
 * Returns the cached local preview URL, or otherwise asks the share helper to download one from
 * the remote preview address.
 */
package app.main

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl

/**
 * 获取音乐预览地址
 */
suspend fun resolvePreviewUrl(resolver: MusicShareHelper, item: MusicItem): Result<MusicUrl> {
    return if (item.previewUrlLocal == null) {
        // When previewUrlRemote is absent, null is passed on, and downloadPreviewUrl decides the
        // result.
        resolver.downloadPreviewUrl(item.previewUrlRemote?.value)
    } else {
        Result.success(item.previewUrlLocal)
    }
}
