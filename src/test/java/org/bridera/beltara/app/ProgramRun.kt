package org.bridera.beltara.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import app.navigation.Navigator
import app.recording.idleUntil
import app.recording.semanticsNodes
import java.io.File
import java.time.Duration
import musicserver.MusicServer
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program the way it runs here, for a person to look at (README's start command; its name keeps it out of
 * `mvn test`): Robolectric as the host, with the host's steps of [FirebaseProviderStep]; the server stand-in, pointed at by
 * the beltara.server setting; a network with internet; the manifest's BeltaRaApplication; then MainActivity. Once the first screen is shown it
 * writes a picture of the window to target/start/first-screen.png and prints the texts the screen shows: once the
 * splash look has ended and the start banner, opened over the main screen, is skipped, the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BeltaRaApplication::class, shadows = [FirebaseProviderStep::class], qualifiers = "w400dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {
    companion object {
        private val server = MusicServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(SERVER_SETTING, server.start().url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @Test
    fun start() {
        // The host's network reaches the internet (Robolectric's own network has no such capability).
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val window = activity.window.decorView
        // The splash look stands until the start's mandatory events are dealt with; then the start banner opens over
        // the main screen, and its Skip is pressed as a user would.
        idleUntil(60_000) { activity.getViewModel().screenState.value }
        val navController = getKoin().get<Navigator>().navController!!
        idleUntil(60_000) { navController.currentBackStackEntry?.let { it.arguments?.getString("SN_EVENT_NAME") == "start_banner" && it.lifecycle.currentState == Lifecycle.State.RESUMED } == true }
        val skip = { semanticsNodes(window).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Skip" } }
        idleUntil { skip() != null }
        skip()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The main screen is shown once it is resumed and the main looper has drawn it.
        idleUntil { navController.currentDestination?.route == "MAIN" && navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val file = File("target/start/first-screen.png").absoluteFile.apply { parentFile!!.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Screen: " + getKoin().get<Navigator>().navController?.currentDestination?.route)
        println("Picture: $file (${picture.width}x${picture.height})")
        println("Texts:")
        texts(window).forEach { println("  $it") }
    }

    /** The texts the screen shows in [view], in their order. */
    private fun texts(view: View): List<String> = semanticsNodes(view).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }
    }.filter { it.isNotBlank() }
}
