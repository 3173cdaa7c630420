package app.main

import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.music.MusicItem

/** Downloads the item's music for sharing: the local path. */
class ResolveUrlContinuation(private val item: MusicItem, private val repository: MusicShareHelper) {
    suspend fun resolve(scope: CoroutineScope): Result<String> =
        repository.downloadMusicUrl(item.urlRemote?.value).map { it.value }
}

/** Downloads the item's preview for sharing: the local path. */
class ResolvePreviewUrlContinuation(private val item: MusicItem, private val repository: MusicShareHelper) {
    suspend fun resolve(scope: CoroutineScope): Result<String> =
        repository.downloadPreviewUrl(item.previewUrlRemote?.value).map { it.value }
}
