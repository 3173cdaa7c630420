package org.bridera.beltara.app.view.activity.main

import android.content.Intent
import app.banner2.PlayerFlowProducer
import app.flow.profile.HomeViewModel
import app.flow.profile.NavigationHelper
import app.main.SharedTextEmitter
import app.navigation.Navigator
import app.recording.idleUntil
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.models.notification.FCMMessageType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * MainActivity from the program's start: it routes a finished track's notification to the library and hands text
 * shared to the running app on to the text emitter.
 */
class MainActivityStartTest : ProgramStartTest() {

    @Test
    fun aNotificationOpensTheLibraryAndSharedTextReachesTheEmitter() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        val notification = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("type", FCMMessageType.TRACK_GENERATION_COMPLETED.rawType)
        val controller = Robolectric.buildActivity(MainActivity::class.java, notification).setup()
        val viewModel = controller.get().getViewModel()
        // A cold start from the notification opens the library tab of MAIN, the start screen.
        val main = getKoin().get<Navigator>().navController!!.currentBackStack
        idleUntil(10_000) {
            main.value.filter { it.destination.route == "MAIN" }.flatMap { e -> e.viewModelStore.keys().map { e.viewModelStore[it] } }
                .any { ((it as? HomeViewModel)?.tabNavigator as? NavigationHelper)?.navController?.currentDestination?.route == "MUSIC_LIBRARY" }
        }

        val received = mutableListOf<String>()
        CoroutineScope(Dispatchers.Main).launch { (viewModel.toastInteractor as SharedTextEmitter).text.collect { received += it } }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a song about the sea")
        controller.newIntent(share)
        idleUntil(10_000) { received.isNotEmpty() }
        assertEquals(listOf("a song about the sea"), received)
        // The share was handled: its action is cleared, and it asks for no screen.
        assertEquals(null, share.action)
        assertEquals(PlayerFlowProducer.NONE, viewModel.route.value)

        // The same notification to the running app goes back to MAIN's library.
        controller.newIntent(notification)
        assertEquals(PlayerFlowProducer.LIBRARY_WITH_BACK, viewModel.route.value)
        controller.pause().stop().destroy()
    }
}
