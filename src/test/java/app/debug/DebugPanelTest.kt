package app.debug

import android.content.ClipboardManager
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.debug2.DebugViewModel
import app.flow.prefs.CoverConsentPreferences
import app.main.MainViewModel
import app.navigation.Navigator
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 31 from the program's start: the debug panel's switches are stored and read back; its user id is copied; resetting the tutorials shows the cover tutorial again; back leaves it. */
class DebugPanelTest : ProgramStartTest() {

    @Test
    fun switchesAreStoredAndShown() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val navController = getKoin().get<Navigator>().navController!!
        val viewModel = openScreen<DebugViewModel>("DEBUG")
        val interactor = viewModel.debugScreenInteractor as MainViewModel
        assertFalse(runBlocking { (interactor.debugRepository as app.domain.DebugRepository).getMarketingConsent() })

        viewModel.onMockDataModeUpdate(true)
        viewModel.onBillingInitWaitingUpdate(true)
        viewModel.onUserIdCopyClicked()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        idleUntil { viewModel.debugMode.value == true && viewModel.firstLaunch.value == true && clipboard.hasPrimaryClip() }
        assertTrue(runBlocking { (interactor.debugRepository as app.domain.DebugRepository).getMarketingConsent() })
        assertFalse(viewModel.coverState.value)

        // Resetting the tutorials stores the cover tutorial as not shown again, so the cover screen opens it.
        @Suppress("UNCHECKED_CAST")
        val coverTutorialShown = CoverConsentPreferences.coverConsentTracking as Preferences.Key<Boolean>
        val covers = interactor.coverRepository.prefsDataSource as CoverConsentPreferences
        runBlocking { covers.write(coverTutorialShown, true) }
        viewModel.onResetTutorialsClicked()
        idleUntil { runBlocking { covers.read(coverTutorialShown, true) } == false }

        // Back with no history shown leaves the panel.
        viewModel.onBackPressed()
        idleUntil { navController.currentDestination?.route == "MAIN" }
    }
}
