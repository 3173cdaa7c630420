package voicelist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.voice.jobs.VoiceRecordRoute

/** The navigation graph's VOICE_LIST destination: the voice list's route. */
object VoiceListDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> VoiceRecordRoute(this, entry) }
}
