/*
 * Composable screen content that gets a RecordCreateViewModel from Koin, passes the navigation
 * back stack entry as its parameter, and renders VoiceScreen with it.
 */
package app.recording2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

object RecordScreenComposable {
    @Composable
    fun content(navScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val recordCreateViewModel = koinViewModel<RecordCreateViewModel>(
            parameters = { parametersOf(backStackEntry) }
        )
        VoiceScreen(recordCreateViewModel)
    }
}
