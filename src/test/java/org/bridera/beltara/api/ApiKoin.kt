package org.bridera.beltara.api

import android.app.Application
import androidx.room.Room
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import musicserver.MusicServer
import org.bridera.beltara.api.di.apiModule
import org.bridera.beltara.database.AppDatabase
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/** Starts Koin with the app's API modules, every base URL on [base] (the banners path kept). */
fun startApiKoin(base: String) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        properties(
            mapOf(
                "api_module_version_name" to "1.22.2",
                "music_auth_base_url" to base,
                "music_generation_base_url" to base,
                "html_banners_base_url" to "${base}projects/ai_music_android/conf/release/",
                "writely_api_base_url" to base,
                "header_routing" to "",
            )
        )
        modules(
            apiModule,
            module {
                single<IApiDebugOptionsProvider> {
                    object : IApiDebugOptionsProvider {
                        override suspend fun useShortTokenExpiration() = flowOf(false)
                    }
                }
            },
        )
    }
}

/**
 * The server fixture of the Robolectric tests: the server stand-in with Koin's API modules on it (started before each
 * test), a scope and an in-memory database (made when first read); all closed after each test, signed out.
 */
abstract class ServerTest(stepMillis: Long = 2_000, tokensPerUser: Int = 10) {
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected val server = MusicServer(stepMillis, tokensPerUser)
    protected val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val database = lazy { Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build() }
    protected val db: AppDatabase by database

    @Before
    fun startServer() {
        startApiKoin(server.start().url)
    }

    @After
    fun stopServer() {
        stopKoin()
        server.close()
        if (database.isInitialized()) db.close()
        scope.cancel()
        FirebaseAuth.getInstance().signOut()
    }

    protected inline fun <reified T : Any> koin(): T = get(T::class.java)
}
