package app.main

import app.library.MusicLibraryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicRequestId

/**
 * The player's strategy for the user's library (the featureFlagInteractor and repository role of
 * the merged app.music.util.SharedHelper): the stored tracks, covers only while the cover feature
 * is active.
 */
class MusicLibraryStrategy(
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val repository: MusicLibraryRepository,
) : MainRepository {

    override suspend fun loadItem(requestId: MusicRequestId): MusicItem? = repository.getMusicItem(requestId)

    override suspend fun fetchPreferences(): List<MusicItem> = observeState().first()

    /** The counted track is stored with one play more, so it no longer shows as unplayed. */
    override suspend fun clear(id: String) {
        val item = repository.getMusicItem(MusicRequestId(id)) ?: return
        repository.updateMusicItem(
            item.requestId, item.userName, item.name, item.style, item.desc, item.lyrics, item.generationMode,
            item.publicity, MusicPlayCount((item.playCount?.value ?: 0) + 1),
        )
    }

    override fun observeState(): Flow<List<MusicItem>> = repository.observeMusicItems(featureFlagInteractor.isCoverActive())
}
