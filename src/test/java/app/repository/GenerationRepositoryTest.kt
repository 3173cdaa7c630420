/*
 * Runs the generation repository over the app's remote GenerationRepository, against a test server
 * set to one token per user. The test creates a request, polls its status until Complete, and then
 * shows that a second creation fails with NotEnoughTokensApiException because the only token is
 * spent.
 */
package app.repository

import app.media2.JsonHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.error.NotEnoughTokensApiException
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicRequestStatus
import org.bridera.beltara.models.styles.StyleId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** Job 1's data path: the generation repository over the remote source, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GenerationRepositoryTest : ServerTest(stepMillis = 100, tokensPerUser = 1) {
    private lateinit var repository: GenerationRepository

    @Before
    fun setUp() {
        // Two classes share the name GenerationRepository, so the remote one, built over Koin's
        // manager and Json, is written with its package.
        val remote = app.remote.GenerationRepository(get(IGenerationRemoteManager::class.java), JsonHolder(get(Json::class.java)))
        repository = GenerationRepository(remote)
    }

    /**
     * Every argument except mode and lyrics is fixed, so the two calls differ only in those.
     */
    private suspend fun create(mode: MusicItem.GenerationMode, lyrics: String) = repository.createTrack(
        MusicRequestId("local"), MusicName(""), MusicLyrics(lyrics), MusicDesc("a calm song about the sea"), StyleId("ambient"),
        ", female vocals", "", "", "", mode, false, MusicItem.InputFillType.CUSTOM, MusicItem.InputFillType.EMPTY, false,
    )

    @Test
    fun createdTrackIsPolledToCompleteAndTokensRunOut() = runBlocking {
        // One request returns two tracks. The first takes its name from the description: "a calm
        // song about the sea" becomes "A Calm Song".
        val made = create(MusicItem.GenerationMode.SIMPLE, "").getOrThrow()
        assertEquals(2, made.size)
        assertEquals("A Calm Song", made[0].name?.value)

        // Polls the first track's request every 50 ms until its status is Complete, failing after
        // 10 seconds.
        val done = withTimeout(10_000) {
            var status = made[0]
            while (status.status != MusicRequestStatus.Status.Complete) {
                delay(50)
                status = repository.getRequestStatus(made[0].requestId).getOrThrow()
            }
            status
        }
        assertTrue(done.urlRemote!!.value.endsWith(".wav"))
        // This second request needs a token the user no longer has, so it comes back as a failed
        // Result.
        assertTrue(create(MusicItem.GenerationMode.CUSTOM, "la la").exceptionOrNull() is NotEnoughTokensApiException)
    }
}
