package app.main

import app.gdpr.ConsentState
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import domain.ConsentReady
import domain.StartConsent
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric

/** Job 28 from the program's start: the Application's AppInitializer asks the consent SDK once the app's activity is in the foreground. */
class ConsentStartTest : ProgramStartTest() {

    @Test
    fun consentIsAskedInTheForegroundAndItsOutcomeKept() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        val initializer = getKoin().get<PlaybackListener>() as AppInitializer
        // With no activity started nothing is asked.
        Thread.sleep(300)
        assertEquals(StartConsent, initializer.state.value)
        assertEquals(ConsentState.Loading, initializer.consentManager.consentStateFlow.value)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil(10_000) { initializer.state.value == ConsentReady }
        assertEquals(ConsentState.Ready, initializer.consentManager.consentStateFlow.value)
        controller.pause().stop().destroy()
    }
}
