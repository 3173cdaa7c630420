/*
 * Starts MainActivity with first launch marked done, opens the COVER_TUTORIAL route, and checks
 * two ways out: pressing continue twice, and the activity's back dispatcher. Both tests read the
 * tutorial-shown flag from the CoverConsentPreferences behind the Koin CoverRepository. They read
 * it only after idleUntil has seen the nav controller reach MAIN. markFirstLaunchDone runs before
 * the activity is built, and the navigator's navController is read only after setup.
 */
package app.cover

import androidx.datastore.preferences.core.Preferences
import app.flow.prefs.CoverConsentPreferences
import app.navigation.Navigator
import app.repository.CoverRepository
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** The cover tutorial (job 15's COVER_TUTORIAL) from the program's start: two pages, then closing (or the system back) leaves it and stores that it was shown. */
class CoverTutorialTest : ProgramStartTest() {

    @Test
    fun continueTurnsThePageThenClosesAndStoresTheTutorialShown() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val navController = getKoin().get<Navigator>().navController!!
        val viewModel = openScreen<CoverViewModel>("COVER_TUTORIAL")
        // The key is cast so that read returns a Boolean; false is the default passed to read when
        // the key is unset.
        @Suppress("UNCHECKED_CAST")
        val tutorialShown = CoverConsentPreferences.coverConsentTracking as Preferences.Key<Boolean>
        val covers = getKoin().get<CoverRepository>().prefsDataSource as CoverConsentPreferences

        viewModel.onBtnContinueClicked()
        // The first continue only turns to the second step: the route is unchanged and the flag is
        // still false.
        assertEquals(CoverStep.STEP_2, viewModel.stepFlow.value)
        assertEquals("COVER_TUTORIAL", navController.currentDestination?.route)
        assertEquals(false, runBlocking { covers.read(tutorialShown, false) })

        viewModel.onBtnContinueClicked()
        // The second continue leaves the screen, and the navigation completes asynchronously, so
        // the test waits for MAIN before reading the flag.
        idleUntil { navController.currentDestination?.route == "MAIN" }
        assertEquals(true, runBlocking { covers.read(tutorialShown, false) })
        // After closing, the UI state equals an InvisibleTextItem built with its defaults.
        assertEquals(InvisibleTextItem(), viewModel.uiStateFlow.value)
    }

    @Test
    fun systemBackClosesTheTutorialAndStoresItShown() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = getKoin().get<Navigator>().navController!!
        openScreen<CoverViewModel>("COVER_TUTORIAL")
        val covers = getKoin().get<CoverRepository>().prefsDataSource as CoverConsentPreferences

        // Back is pressed on the first page with no continue, and it still stores the flag as
        // true.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navController.currentDestination?.route == "MAIN" }
        @Suppress("UNCHECKED_CAST")
        assertEquals(true, runBlocking { covers.read(CoverConsentPreferences.coverConsentTracking as Preferences.Key<Boolean>, false) })
    }
}
