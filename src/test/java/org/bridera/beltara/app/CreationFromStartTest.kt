package org.bridera.beltara.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.flow.network.NetworkAvailabilityChecker
import app.main.MusicInteractor
import org.bridera.beltara.models.music.MusicGenerationMode
import app.pelririx.MusicGenerationViewModel
import app.recording.idleUntil
import app.repository.MusicRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.music.MusicItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.robolectric.Robolectric
import musicserver.MusicServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The device goes online: its active network has internet, and the callbacks the start registered hear of it. The app's
 * network state follows on a background scope: it is waited for, as a user acts after the app has seen the network.
 */
fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork
    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network!!) }
    idleUntil { getKoin().get<NetworkAvailabilityChecker>().isNetworkAvailable() }
}

/** The creation jobs from the program's start: the generation screen's view model and what it stores, from the start's Koin. */
class CreationFromStartTest : ProgramStartTest() {
    @Test
    fun typedDescriptionIsGeneratedAndStoredInTheLibrary() {
        // The server's new tracks are stored as asked for at once, before any refresh of the library.
        askForSong("a calm song about the sea")
        val library = getKoin().get<app.repository.MusicRepositoryImpl>()
        idleUntil { runBlocking { library.observeMusicItems(false).first() }.size == 2 }
        runBlocking { library.observeMusicItems(false).first() }.forEach {
            assertEquals("a calm song about the sea", it.desc!!.value)
            assertEquals(MusicItem.InputFillType.CUSTOM, it.descInputFillType)
        }
    }

    @Test
    fun randomLyricsAndDescriptionFillTheCustomMode() {
        online()
        val viewModel = getKoin().get<MusicGenerationViewModel>()
        viewModel.onGenerationModeSelected(MusicGenerationMode.CUSTOM)

        // The lyrics come from the text-completion stand-in with the remote config's presets; the description is a bundled text.
        viewModel.onBlockLyricRandomClicked()
        idleUntil { viewModel.currentInputState().lyrics.isNotBlank() }
        assertEquals(MusicItem.InputFillType.RANDOM, viewModel.currentInputState().lyricsInputFillType)
        val bundled = RuntimeEnvironment.getApplication().resources.getStringArray(org.bridera.beltara.R.array.lyrics)
        assertFalse(viewModel.currentInputState().lyrics in bundled)
        viewModel.onBlockTrackDescRandomClicked()
        idleUntil { viewModel.currentInputState().description.isNotBlank() }
    }

    @Test
    fun stylesLoadedWithTheMainScreenArePickedAndSent() {
        // A new user's start: the bundled styles load into Room once the main screen is shown, the start banner skipped.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        startBannerSkipped()
        val viewModel = getKoin().get<MusicGenerationViewModel>()
        idleUntil { viewModel.stylesUiFlow.value.styles.size > 2 }

        val rock = viewModel.stylesUiFlow.value.styles.single { it.id == "rock" }
        viewModel.onItemStyleClicked(rock.id)
        assertEquals(listOf(rock.id), viewModel.stylesUiFlow.value.styles.filter { it.selected }.map { it.id })
        // The song is sent with the picked style: its two tracks, as the generation stores the server's, name it.
        askForSong("a calm song about the sea", viewModel)
        val library = getKoin().get<MusicRepositoryImpl>()
        idleUntil { runBlocking { library.observeMusicItems(false).first() }.count { it.style?.value == "rock" } == 2 }
    }
}
