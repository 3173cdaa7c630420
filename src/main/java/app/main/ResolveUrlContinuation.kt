package app.main

import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.music.MusicItem

/** The item's music for sharing (resolveUrl: its local copy, else downloaded): the local path. */
class ResolveUrlContinuation(private val item: MusicItem, private val repository: MusicShareHelper) {
    suspend fun resolve(scope: CoroutineScope): Result<String> =
        resolveUrl(repository, item).map { it.value }
}

/** The item's preview for sharing (resolvePreviewUrl: its local copy, else downloaded): the local path. */
class ResolvePreviewUrlContinuation(private val item: MusicItem, private val repository: MusicShareHelper) {
    suspend fun resolve(scope: CoroutineScope): Result<String> =
        resolvePreviewUrl(repository, item).map { it.value }
}
