package app.repository

import java.util.ArrayList
import kotlin.collections.random
import kotlin.random.Random
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.prompts.LyricsPresets
import org.bridera.beltara.models.prompts.RandomLyricsCompletion
import org.bridera.beltara.models.prompts.RandomLyricsInput
import org.bridera.beltara.models.resources.ResArrayName
import app.domain.RandomLyricsProvider
import app.resources.ResourcesLocalDataSource
import timber.log.Timber
import app.manager.NetworkStateDelegate
import app.remote.LyricsRemoteSource

public class RandomLyricsRepository(
    private val networkManager: NetworkStateDelegate,
    private val resourcesLocalDataSource: ResourcesLocalDataSource,
    private val randomLyricsRemoteDataSource: LyricsRemoteSource
) : RandomLyricsProvider {

    public val recentTexts = arrayListOf<String>()
    public val extraTexts = arrayListOf<String>()
    private var lastCompletion: String? = null

    public override suspend fun generateLyrics(text: String, presets: LyricsPresets): String {
        if (networkManager.currentState == NetworkState.UNAVAILABLE) {
            // Offline, a bundled text (other than the previous result when another exists) is
            // returned, or an empty string when recentTexts is empty.
            return pickRandomLyric(lastCompletion, recentTexts).orEmpty()
        }

        val randomLyricsInput = when {
            text.isEmpty() -> RandomLyricsInput.Empty(
                presets.empty
            )

            text != lastCompletion -> RandomLyricsInput.UserText(
                presets.user,
                text
            )

            // Text equal to the previous result is paraphrased rather than sent as user text.
            text == lastCompletion -> RandomLyricsInput.Paraphrase(
                presets.gpt,
                text
            )

            else -> RandomLyricsInput.Empty(
                presets.empty
            )
        }

        return when (val completion = randomLyricsRemoteDataSource.generateLyrics(randomLyricsInput)) {
            is RandomLyricsCompletion.Completion -> completion.text
            is RandomLyricsCompletion.Error -> {
                Timber.d("random lyrics gpt failed = ${completion.throwable}")
                pickRandomLyric(lastCompletion, recentTexts) ?: ""
            }

        }.also {
            // Fallback texts are remembered too, so the next call excludes or paraphrases them.
            lastCompletion = it
        }
    }

    private companion object {
        fun pickRandomLyric(excluded: String?, array: ArrayList<String>?): String? {
            if (array.isNullOrEmpty()) return null

            // Exclusion applies only when the text is non-blank, present in the list, and another entry remains.
            val index = excluded?.takeIf { it.isNotBlank() }?.let { array.indexOf(it) }?.takeIf { it >= 0 && array.size > 1 }

            return if (index != null) {
                // Draw from the other entries by shifting past the excluded position
                val random = Random.nextInt(array.size - 1)
                array[if (random >= index) random + 1 else random]
            } else {
                array.random()
            }
        }
    }

    /** A random text of the extra list (the random descriptions), or null when it is empty. */
    public fun pickRandomLyric1(): String? = pickRandomLyric(null, extraTexts)

    public fun fillRecentTexts(list: ArrayList<String>, res: ResArrayName) {
        // Contents are replaced in place, so existing references to the list keep seeing the new
        // texts.
        if (list.isNotEmpty()) {
            list.clear()
        }

        list.addAll(resourcesLocalDataSource.getArray(res))
    }
}
