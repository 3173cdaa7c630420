/*
 * Checks the API layer that startApiKoin wires up against a MockWebServer. Each test queues canned
 * responses, drives a manager or OkHttp client taken from Koin, then checks both the parsed result
 * and the request the server recorded. setUp starts the server before Koin so that its root URL
 * can serve as every base URL. tearDown stops Koin before shutting the server down.
 */
package org.bridera.beltara.api

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.api.response.error.ApiErrorBody
import org.bridera.beltara.api.response.tracks.TrackResponse
import org.bridera.beltara.api.utils.TokenUpdateController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The API layer as apiModuleLight joins it: Retrofit services, the app's Json, clients and interceptors. */
@RunWith(RobolectricTestRunner::class)
class ApiModuleTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, response
     * queue and recorded requests.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // server.url("/") ends in a slash, which Retrofit base URLs require, and the banners URL
        // appends its path directly to it.
        startApiKoin(server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Koin is stopped first, so the next test's startKoin does not find an app that is already
        // started.
        stopKoin()
        server.shutdown()
    }

    /**
     * This is a getter, so every use resolves the manager from the Koin context that the current
     * test's setUp started.
     */
    private val generation: IGenerationRemoteManager get() = get(IGenerationRemoteManager::class.java)

    @Test
    fun tracksResponseListParsesWithTokenAndMockHeaders() = runBlocking {
        // The first track is complete and carries an unknown "extra" key, while the second has
        // every field null, so parsing succeeds only if the app's Json tolerates both cases.
        server.enqueue(
            MockResponse().setBody(
                """[{"id":"t1","status":"complete","created_at":"2026-01-02T03:04:05Z","audio_url":"http://x/a.wav",
                "image_large_url":null,"image_url":null,"user_name":"u","title":"Song","genre":"pop","lyrics":"la",
                "description":null,"play_count":3,"is_public":true,"is_custom":false,"creation_mode":"simple",
                "metadata":{"type":"gen","prompt":"p","tags":"pop","stream":false,"error_type":null},"extra":1},
                {"id":"t2","status":"queued","created_at":null,"audio_url":null,"image_large_url":null,"image_url":null,
                "user_name":null,"title":null,"genre":null,"lyrics":null,"description":null,"play_count":null,
                "is_public":null,"is_custom":null,"creation_mode":null,"metadata":null}]"""
            )
        )

        // With isMock = true, the request should carry a "mock: true" header, which is checked
        // below.
        val result = generation.tracks(listOf("t1", "t2"), isMock = true)

        val tracks = (result as RemoteResult.Success).data
        assertEquals(listOf("t1", "t2"), tracks.map { it.id })
        assertEquals(TrackResponse.Status.COMPLETE, tracks[0].status)
        assertEquals(TrackResponse.Status.QUEUED, tracks[1].status)
        assertEquals(3, tracks[0].playCount)
        val request = server.takeRequest()
        // Both ids are joined by a comma into a single path segment under /api/v2/tracks/.
        assertEquals("/api/v2/tracks/t1,t2", request.path)
        assertEquals("true", request.getHeader("mock"))
        // The bearer token must have three dot-separated parts, as a JWT does.
        assertEquals(3, request.getHeader("authorization")!!.removePrefix("Bearer ").split(".").size)
        assertEquals("Android", request.getHeader("Client"))
    }

    @Test
    fun tooManyRequestsKeepsTheErrorBodyThatTellsTokensFromRateLimits() = runBlocking {
        val json = get<Json>(Json::class.java)
        // Both responses are 429s that differ only in the body's status, so the manager has to
        // keep the raw error body for callers to tell them apart.
        val request = GenerationRequest("p", "t", null, null, null, null, null, false, false)
        server.enqueue(MockResponse().setResponseCode(429).setBody("""{"status":18689,"detail":"no tokens"}"""))
        server.enqueue(MockResponse().setResponseCode(429).setBody("""{"status":429,"detail":"slow down"}"""))

        val noTokens = generation.generate(request, isMock = false) as RemoteResult.RemoteError
        val tooMany = generation.generate(request, isMock = false) as RemoteResult.RemoteError

        assertEquals(429, noTokens.code)
        // The body's status field is read back as ApiErrorBody.errorCode, unchanged.
        assertEquals(18689, json.decodeFromString<ApiErrorBody>(noTokens.errorBody!!).errorCode)
        assertEquals(429, tooMany.code)
        assertEquals(429, json.decodeFromString<ApiErrorBody>(tooMany.errorBody!!).errorCode)
        // takeRequest returns the first recorded request, which was sent with isMock = false and
        // so has no mock header.
        assertNull(server.takeRequest().getHeader("mock"))
    }

    @Test
    fun tokenIsSentOnlyToTheAppBaseUrls() {
        // This fetches a token up front, so the main client's interceptor has one to attach.
        runBlocking { get<TokenUpdateController>(TokenUpdateController::class.java).updateIfNeeded(false) }
        val client = get<OkHttpClient>(OkHttpClient::class.java, named("CLIENT_HTTP_MAIN"))
        // A second server listens on its own port, which is none of the configured base URLs.
        val elsewhere = MockWebServer().apply { start() }
        try {
            server.enqueue(MockResponse())
            elsewhere.enqueue(MockResponse())
            client.newCall(Request.Builder().url(server.url("/api/v2/explore")).build()).execute().close()
            client.newCall(Request.Builder().url(elsewhere.url("/api/v2/explore")).build()).execute().close()

            assertTrue(server.takeRequest().getHeader("authorization")!!.startsWith("Bearer "))
            // A request to a host outside the base URLs must leave without an Authorization
            // header.
            assertNull(elsewhere.takeRequest().getHeader("authorization"))
        } finally {
            elsewhere.shutdown()
        }
    }
}
