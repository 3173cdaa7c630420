package org.bridera.beltara.app.service

import app.audio.FcmTokenFetcher
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.main.FcmRegistrar
import app.remote.ProfileRemoteRepository2
import app.repository.ProfileRepository
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.startApiKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 29's push token: a new token handed to the messaging service is sent as the profile's fcm_token. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageServiceTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        startApiKoin(server.url("/").toString())
        loadKoinModules(module {
            single { FcmRegistrar(FcmTokenFetcher(), CoroutineScopesHolder(DispatchersImpl()), ProfileRepository(ProfileRemoteRepository2(get<IProfileRemoteManager>()))) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun newTokenIsUploadedToTheProfile() {
        server.enqueue(MockResponse().setBody("""{"data":{"user_name":"ann","cover_consent_agreed":false}}"""))

        Robolectric.setupService(FirebaseMessageService::class.java).onNewToken("token-1")

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("PUT /api/auth/users/me", "${request.method} ${request.path}")
        assertEquals("token-1", Json.parseToJsonElement(request.body.readUtf8()).jsonObject["fcm_token"]!!.jsonPrimitive.content)
    }
}
