package app.repository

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
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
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

        styles.checkFirstLaunch().getOrThrow()
        val loaded = styles.stylesFlow.first()
        assertTrue(loaded.size > 2)
        assertTrue(prefs.isStylesLoaded())
        val rock = local.getStyle("rock")!!
        assertEquals("file:///android_asset/styles/rock/preview.png", rock.previewUrlLocal.value)
        assertTrue(context.assets.open(rock.previewUrlLocal.value.removePrefix("file:///android_asset/")).readBytes().isNotEmpty())
        assertFalse(styles.getFirstNonRandomStyle()!!.id.isRandom())

        db.getStyleDao().insertAll(emptyList())
        styles.checkFirstLaunch().getOrThrow()
        assertEquals(loaded.toSet(), styles.stylesFlow.first().toSet())
    }
}
