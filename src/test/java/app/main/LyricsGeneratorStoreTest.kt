/*
 * Builds a LyricsGeneratorStore with a network state fixed by the caller, a Remote Config-backed
 * config repository, a random-lyrics repository and a language repository on a DataStore. The
 * offline test waits until the lyrics repository holds texts, then runs a LyricsGenerationJob with
 * an empty prompt in CUSTOM mode. It waits for a success route and checks that the lyrics are
 * among the app's bundled texts.
 */
package app.main

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.coroutine.flow.LanguageRepository
import app.di5.AndroidContextProvider
import app.manager.AppStateDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.manager.NetworkStateSource
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import app.remote.LyricsRemoteSource
import app.remote.RemoteConfigManager
import app.repository.AppConfigRepository
import app.repository.LangRepository
import app.repository.NetworkStateRepository
import app.repository.RandomLyricsRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.bridera.beltara.api.managers.IWritelyApiRemoteManager
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.music.MusicGenerationMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import resources.delegates.StringRepositoryDelegate
import app.flow.prefs.LanguageRepository as LangPrefs

/** Job 2 offline: the random lyrics are a bundled text (online, through the start: CreationFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class LyricsGeneratorStoreTest : ServerTest() {
    /**
     * All three scopes are the class's `scope`, so the store's work ends when that scope does.
     */
    private val scopes = object : ScopesProvider {
        override fun getMainScope() = scope
        override fun getDefaultScope() = scope
        override fun getIoScope() = scope
    }

    private fun store(state: NetworkState): LyricsGeneratorStore {
        // The default FirebaseApp is deleted and created again on each call, so initializeApp
        // never finds one already present.
        FirebaseApp.getApps(context).forEach { it.delete() }; FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        // networkStates never emits here and currentState is fixed, so the network stays at
        // `state` for the store's whole life. The same delegate feeds the lyrics repository and
        // the NetworkStateRepository.
        val network = NetworkStateDelegate(object : NetworkStateSource {
            override val networkStates = MutableSharedFlow<Unit>()
            override val currentState = state
            override fun registerCallback() = Unit
            override fun unregisterCallback() = Unit
        })
        val config = AppConfigRepository(
            RemoteConfigManager(Json),
            NetworkStateRepository(AppStateDelegate(ForegroundApp()), network, ScopesProvider2(scopes)),
            ScopesProvider2(scopes),
        )
        val strings = StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = this@LyricsGeneratorStoreTest.context }))
        // A second active DataStore on "lyrics_test" in one process would be an error, so store()
        // should run at most once per test instance.
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("lyrics_test") }
        return LyricsGeneratorStore(
            scopes,
            RandomLyricsRepository(network, ResourcesLocalDataSource(strings), LyricsRemoteSource(get(IWritelyApiRemoteManager::class.java))),
            config,
            LangRepository(LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(strings))),
        )
    }

    /** Offline, the random lyrics are one of the bundled texts that the store loads for the language. */
    @Test
    fun offlineRandomLyricsAreABundledText() = runBlocking {
        val store = store(NetworkState.UNAVAILABLE)
        val bundled = context.resources.getStringArray(org.bridera.beltara.R.array.lyrics).toList()
        // The job starts only after the repository holds texts; the cast reaches recentTexts,
        // which the store's own property type does not expose.
        withTimeout(10_000) { while ((store.randomRepository as RandomLyricsRepository).recentTexts.isEmpty()) kotlinx.coroutines.delay(20) }
        // The job runs in a coroutine launched on `scope` and is kept in generationJob. run
        // receives that coroutine's own scope.
        store.generationJob = scope.launch { LyricsGenerationJob(store, "", MusicGenerationMode.CUSTOM).run(this) }
        // first skips every other route until a success arrives, and withTimeout throws after ten
        // seconds if none comes.
        val done = withTimeout(10_000) { store.lyricsFlow.first { it is NavigationRoute.LyricsGenerationSuccess } }

        // The check is for membership, so any one of the bundled texts passes.
        assertTrue((done as NavigationRoute.LyricsGenerationSuccess).lyricsPrompt in bundled)
    }
}
