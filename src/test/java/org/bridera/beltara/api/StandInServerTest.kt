/*
 * Runs the app's Koin-resolved managers and file downloader against the MusicServer that
 * ServerTest starts, here with stepMillis = 150 and two tokens per user. The tests cover
 * generating and polling tracks, library filtering, explore paging, running out of tokens, and
 * refreshing a rejected token. Each test gets a fresh server and Koin context, so tokens and
 * tracks do not carry over between tests.
 */
package org.bridera.beltara.api

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.model.TokenData
import org.bridera.beltara.api.request.ExploreTracksOrder
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.request.UpdateTrackPrivacyRequest
import org.bridera.beltara.api.response.error.ApiErrorBody
import org.bridera.beltara.api.response.tracks.TrackResponse.Status
import org.bridera.beltara.api.utils.ApiErrorCode
import org.bridera.beltara.api.utils.ITokenStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** The app's API managers and clients against the server stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest : ServerTest(stepMillis = 150, tokensPerUser = 2) {
    /**
     * These getters resolve from the Koin context that ServerTest starts before each test.
     */
    private val generation get() = get<IGenerationRemoteManager>(IGenerationRemoteManager::class.java)
    private val tracks get() = get<ITracksRemoteManager>(ITracksRemoteManager::class.java)

    private fun request(prompt: String) = GenerationRequest(prompt, null, "jazz", null, null, null, null, false, false)

    /**
     * A non-Success result fails here with a ClassCastException.
     */
    private fun <T> RemoteResult<T>.data() = (this as RemoteResult.Success).data

    @Test
    fun generatedTrackIsPolledUntilCompleteAndItsAudioDownloads() = runBlocking {
        // One generation request returns two tracks, and both start as SUBMITTED.
        val made = generation.generate(request("slow rain on a tin roof"), isMock = false).data()
        assertEquals(listOf(Status.SUBMITTED, Status.SUBMITTED), made.map { it.status })

        // Every 50 ms this re-queries both ids until all of them are COMPLETE, giving up after 10
        // s.
        val done = withTimeout(10_000) {
            var polled = made
            while (polled.any { it.status != Status.COMPLETE }) {
                delay(50)
                polled = generation.tracks(made.map { it.id }, isMock = false).data()
            }
            polled
        }
        val audio = get<IFileDownloader>(IFileDownloader::class.java).downloadFileByUrl(done[0].audioUrl!!).getOrThrow()
        // A WAV file starts with the bytes "RIFF".
        assertEquals("RIFF", String(audio, 0, 4))
        // The expected title takes the prompt "slow rain on a tin roof" and capitalises its first
        // three words.
        assertEquals("Slow Rain On", done[0].title)
    }

    @Test
    fun explorePagesPublicTracksAndLibraryLeavesOutTracksWithoutAudio() = runBlocking {
        // Two mock requests give four tracks, two per request, and three of those are made public.
        val mine = generation.generate(request("one"), isMock = true).data() + generation.generate(request("two"), isMock = true).data()
        mine.take(3).forEach { tracks.updateMusicPrivacy(it.id, UpdateTrackPrivacyRequest(true)) }
        // This real request's two tracks are still queued and have no audio yet, so the library
        // counts 4 tracks without them and 6 with them.
        generation.generate(request("still queued"), isMock = false)
        assertEquals(4, tracks.userLibrary(0, 10, null, includeEmptyAudio = false).data().data.size)
        assertEquals(6, tracks.userLibrary(0, 10, null, includeEmptyAudio = true).data().data.size)

        val first = tracks.explore(0, 2, ExploreTracksOrder.GENERATED_AT, null).data()
        // The second page passes along the timestamp returned by the first page. Across pages 0
        // and 1 of size 2, the three public tracks must appear with no id repeated.
        val second = tracks.explore(1, 2, ExploreTracksOrder.GENERATED_AT, first.pagesInfo?.timestamp).data()
        assertEquals(3, first.pagesInfo?.totalItems)
        assertEquals(3, (first.data + second.data).map { it.id }.toSet().size)
    }

    @Test
    fun spentTokensAnswerNotEnoughTokens() = runBlocking {
        // With tokensPerUser = 2, these two real generations spend every token.
        repeat(2) { generation.generate(request("song $it"), isMock = false).data() }

        val refused = generation.generate(request("one more"), isMock = false) as RemoteResult.RemoteError
        assertEquals(429, refused.code)
        assertEquals(ApiErrorCode.NOT_ENOUGH_TOKENS, Json.decodeFromString<ApiErrorBody>(refused.errorBody!!).errorCode)
        // Mock generations still succeed once the tokens are spent.
        assertTrue(generation.generate(request("mock is free"), isMock = true) is RemoteResult.Success)
    }

    @Test
    fun rejectedTokenIsRefreshedOnceAndTheRequestRetried() = runBlocking {
        val storage = get<ITokenStorage>(ITokenStorage::class.java)
        // The stored token expires an hour from now, so it is not refreshed for expiry; it is sent
        // as is, and the server rejects it.
        storage.setTokenData(TokenData("not.a.token", Instant.now().plusSeconds(3600)))

        val library = tracks.userLibrary(0, 10, null, includeEmptyAudio = true)

        assertTrue(library is RemoteResult.Success)
        // The library call succeeds only after the malformed token has been replaced.
        assertNotEquals("not.a.token", storage.getTokenData()!!.token)
    }
}
