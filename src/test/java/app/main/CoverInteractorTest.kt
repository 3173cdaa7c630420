/*
 * Checks CoverInteractor over a CoverRepository whose remote half takes its managers from Koin and
 * whose consent preferences live in a DataStore built on the class's `scope`. The test asks for a
 * video id from a link and from plain text, marks the consent note as shown, then reads the cover
 * name and the stored consent flag. The two top-level functions below build the repository and the
 * interactor; the interactor gets its own scopes holder and texts from the app's string resources.
 */
package app.main

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.CoverConsentPreferences
import app.repository.CoverRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.error.InvalidVideoUrlException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import app.remote.CoverRepository as CoverRemoteDataSource

/** A cover from a video link (job 15) through CoverInteractor, its repository and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoverInteractorTest : ServerTest() {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("cover_test") }

    @Test
    fun videoLinkIsValidatedTheCoverNamedAndTheConsentNoteMarked() = runBlocking {
        val covers = coverInteractor(context, coverRepository(dataStore))

        // fetchVideoId returns a Result, so getOrThrow fails the test with the failure's own
        // exception if the link is rejected.
        val videoId = covers.fetchVideoId("https://video.example/watch?v=1").getOrThrow()
        val invalid = covers.fetchVideoId("not a link").exceptionOrNull()
        covers.markConsentShown()

        assertEquals(11, videoId.value.length)
        assertTrue(invalid is InvalidVideoUrlException)
        assertEquals("Cover 1", covers.fetchCoverName().value)
        // The flag is read from the DataStore itself, not through the interactor, so the check
        // sees what markConsentShown actually stored.
        assertEquals(true, CoroutineInvoker.readValue(dataStore, CoverConsentPreferences.coverConsentTracking))
    }
}

/** The cover repository as the app's module builds it, on the server stand-in Koin points at and [dataStore] (CoverInteractorTest). */
fun coverRepository(dataStore: DataStore<Preferences>) = CoverRepository(
    CoverRemoteDataSource(get(org.bridera.beltara.api.managers.ICoverRemoteManager::class.java), get(org.bridera.beltara.api.managers.IProfileRemoteManager::class.java)),
    CoverConsentPreferences(dataStore),
)

/** The cover interactor over [repository], its texts from the app's resources. */
fun coverInteractor(context: Application, repository: CoverRepository): CoverInteractor {
    // The context is set inside apply, so the provider already holds it when StringResources is
    // built on it.
    val strings = StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = context }))
    // This package's ResourceTextProvider wraps the repository class of the same name. The
    // interactor gets a new CoroutineScopesHolder rather than the test's `scope`.
    return CoverInteractor(
        CoroutineScopesHolder(DispatchersImpl()),
        ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings))),
        repository,
    )
}
