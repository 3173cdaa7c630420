/*
 * Checks that a first-launch call copies the bundled styles into an in-memory Room database, sets
 * the onboarding flag and leaves the styles unchanged when run again. It then checks that the
 * generation screen's style list is retitled when the language flow changes. Each test builds its
 * own StylesRepository over a StyleRepository that reads assets through AssetReader and Json. The
 * database, preference store and IO scope are fields shared within a test and released in
 * tearDown.
 */
package app.repository

import app.coroutine.flow.LanguageProvider
import app.di5.DispatchersImpl
import app.main.StylesRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.styles.StyleId
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.flow.prefs.OnboardingPrefs
import app.flow2.StyleRepository
import app.media2.AssetReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.bridera.beltara.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 3's data: the bundled styles loaded once into Room on the first launch. */
@RunWith(RobolectricTestRunner::class)
class StylesRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts with an empty styles table and nothing survives
     * db.close().
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The DataStore runs on scope, which tearDown cancels after closing the database.
     */
    private val prefs = OnboardingPrefs(PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("styles_test") })

    @After
    fun tearDown() {
        db.close()
        scope.cancel()
    }

    @Test
    fun firstLaunchLoadsTheBundledStylesOnce() = runBlocking {
        val local = StyleRepository(db.getStyleDao(), AssetReader(context), Json)
        val styles = StylesRepository(local, prefs)

        // getOrThrow turns a failed Result into a thrown exception, so a failed load fails the
        // test here rather than at a later assertion.
        styles.checkFirstLaunch().getOrThrow()
        val loaded = styles.stylesFlow.first()
        assertTrue(loaded.size > 2)
        assertTrue(prefs.isStylesLoaded())
        val rock = local.getStyle("rock")!!
        assertEquals("file:///android_asset/styles/rock/preview.png", rock.previewUrlLocal.value)
        assertTrue(context.assets.open(rock.previewUrlLocal.value.removePrefix("file:///android_asset/")).readBytes().isNotEmpty())
        assertFalse(styles.getFirstNonRandomStyle()!!.id.isRandom())

        // The second checkFirstLaunch runs with the loaded flag already set. The assertion
        // compares sets, so it ignores the order of the styles.
        db.getStyleDao().insertAll(emptyList())
        styles.checkFirstLaunch().getOrThrow()
        assertEquals(loaded.toSet(), styles.stylesFlow.first().toSet())
    }

    @Test
    fun generationScreenStylesAreTitledInTheChosenLanguage() = runBlocking {
        val styles = StylesRepository(StyleRepository(db.getStyleDao(), AssetReader(context), Json), prefs)
        styles.checkFirstLaunch().getOrThrow()
        // Starts as null, so getSelectedLang falls back to Lang.EN until a language is set.
        val lang = MutableStateFlow<Lang?>(null)
        val generationStyles = StylesRepositoryImpl(DispatchersImpl(), styles, LangRepository(object : LanguageProvider {
            override suspend fun getSelectedLang() = lang.value ?: Lang.EN
            override val langFlow = lang
        })).styles

        // No language chosen: the first one (English).
        assertEquals("Classical", generationStyles.first().styles.single { it.id.value == "classical" }.title)
        lang.value = Lang.DE
        // The retitled list arrives only after the language flow emits, so this waits for an
        // emission with the German title; withTimeout throws if none comes within five seconds.
        val german = withTimeout(5_000) { generationStyles.first { it.styles.any { s -> s.title == "Klassik" } } }
        // Every style is still present after retitling, not just the ones whose titles changed.
        assertEquals(styles.stylesFlow.first().size, german.styles.size)
        assertEquals(StyleId.none(), german.defaultStyleId)
    }
}
