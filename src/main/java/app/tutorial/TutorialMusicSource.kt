/*
 * Loads the tutorial track list from a bundled JSON asset. fetchTutorial reads the text through
 * AssetReader, decodes it into a TutorialResponse with the injected Json, and wraps each track's
 * raw fields in the typed music value classes. Any exception from reading or decoding is caught,
 * logged at debug level with the asset path, and returned as a failed Result instead of being
 * thrown.
 */
package app.tutorial

import kotlinx.serialization.json.Json
import app.media2.AssetReader
import org.bridera.beltara.api.response.TutorialResponse
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.TutorialMusic
import org.bridera.beltara.models.music.TutorialParamGenre
import org.bridera.beltara.models.music.TutorialParamTheme
import org.bridera.beltara.models.music.TutorialParamVocal
import timber.log.Timber

class TutorialMusicSource(
    val assetsManager: AssetReader,
    val jsonMapper: Json
) : TutorialMusicLocalDataSource {

    // The tutorial loader of app/repository/MultiAdapter (loadTutorial), which stays out.
    override suspend fun fetchTutorial(): Result<List<TutorialMusic>> {
        return try {
            val jsonString = assetsManager.readText(infoJsonPath())
            val response = jsonMapper.decodeFromString<TutorialResponse>(jsonString)
            Result.success(response.tracks.map {
                // The arguments are positional, so order matters: the image path is the first
                // MusicUrl and the mp3 path is the second.
                TutorialMusic(
                    MusicRequestId(it.id),
                    TutorialParamVocal(it.vocal),
                    TutorialParamGenre(it.genre),
                    TutorialParamTheme(it.theme),
                    MusicName(it.name),
                    MusicLyrics(it.lyrics),
                    MusicUrl(it.pathImg),
                    MusicUrl(it.patchMp3),
                )
            })
        } catch (e: Exception) {
            Timber.d("exception folderName = " + infoJsonPath())
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Because infoJsonPath is an extension on TutorialMusicSource, it can only be called with
         * an instance as receiver, even though it ignores that instance.
         */
        @JvmStatic
        fun TutorialMusicSource.infoJsonPath(): String =
            "tutorial_music/info.json"

    }

}
