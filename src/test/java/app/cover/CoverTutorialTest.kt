package app.cover

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.CoverConsentPreferences
import app.main.coverInteractor
import app.main.coverRepository
import app.navigation.ClosingNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cover tutorial (job 15's COVER_TUTORIAL): two pages, then closing stores that it was shown. */
@RunWith(RobolectricTestRunner::class)
class CoverTutorialTest : ServerTest() {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("cover_tutorial_test") }

    @Test
    fun continueTurnsThePageThenClosesAndStoresTheTutorialShown() = runBlocking {
        val covers = coverInteractor(context, coverRepository(dataStore))
        val navigator = ClosingNavigator()
        val viewModel = CoverViewModel(navigator, covers)

        viewModel.onBtnContinueClicked()
        assertEquals(CoverStep.STEP_2, viewModel.stepFlow.value)
        assertEquals(0, navigator.closed)
        assertNotEquals(true, CoroutineInvoker.readValue(dataStore, CoverConsentPreferences.coverConsentTracking))

        viewModel.onBtnContinueClicked()
        withTimeout(10_000) { while (navigator.closed == 0) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        assertEquals(true, CoroutineInvoker.readValue(dataStore, CoverConsentPreferences.coverConsentTracking))
        assertEquals(InvisibleTextItem(), viewModel.uiStateFlow.value)
    }
}
