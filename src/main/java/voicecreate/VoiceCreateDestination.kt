package voicecreate

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.recording2.RecordScreenComposable

/** The navigation graph's VOICE_CREATE/{SOURCE_LAUNCH} destination: the recording screen (its view model takes the entry). */
object VoiceCreateDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> RecordScreenComposable.content(this, entry) }
}
