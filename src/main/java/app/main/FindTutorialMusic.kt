/*
 * Builds a library song from a bundled tutorial track that matches the chosen vocal, genre and
 * theme. The tutorial's preview image is copied into local files, a MusicItem is filled from the
 * tutorial plus the caller's description, and that item is inserted into the music library. The
 * result is the inserted item, or null when no tutorial matches or the copy fails, in which case
 * nothing is inserted.
 */
package app.main

import app.repository.MusicRepositoryImpl
import app.repository.TutorialMusicRepository
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal

class FindTutorialMusic(
    private val host: StartupViewModel,
    private val vocal: TutorialParamVocal,
    private val genre: TutorialParamGenre,
    private val theme: TutorialParamTheme,
    private val description: String
) {
    /**
     * Steps run in order: match, copy, build, insert, so a failure at either early return leaves
     * the library untouched.
     */
    suspend operator fun invoke(): MusicItem? {
        // All three parameters must be equal; when several tutorials match, the first in list
        // order wins.
        val tutorial = (host.tutorialMusicRepository as TutorialMusicRepository).tutorialMusic.firstOrNull {
            it.vocal == vocal && it.genre == genre && it.theme == theme
        } ?: return null
        // A null path from the asset copy aborts with null, because the item's local preview must
        // point at the copied file.
        val newUrl = host.filesRepository.copyAssetImage(tutorial.previewUrl.value) ?: return null
        // The preview picture is the copied file, while previewUrlRemote keeps the tutorial's path. The item starts
        // private with zero plays.
        val musicItem = MusicItem(
            requestId = tutorial.id,
            timestamp = host.dateRepository.getCalendar(),
            name = tutorial.name,
            lyrics = tutorial.lyrics,
            style = MusicStyle(genre.value),
            desc = MusicDesc(description),
            generationMode = MusicItem.GenerationMode.CUSTOM,
            publicity = MusicPublicity(false),
            playCount = MusicPlayCount(0),
            previewUrlRemote = tutorial.previewUrl,
            previewUrlLocal = MusicUrl(newUrl),
            status = MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
            urlRemote = tutorial.url,
            urlLocal = null,
            isFast = true,
            lyricsInputFillType = MusicItem.InputFillType.CUSTOM,
            descInputFillType = MusicItem.InputFillType.CUSTOM,
            source = MusicItem.Source.LIBRARY
        )
        (host.musicLibraryRepository as MusicRepositoryImpl).insertMusicItem(musicItem)
        // The caller gets the same instance that was inserted; its style text comes from the genre
        // value and its description from the constructor argument.
        return musicItem
    }
}
