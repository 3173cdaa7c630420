package app.music

import androidx.navigation.NavBackStackEntry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a screen's view model, read from its back stack entry's arguments. Kind 0
 * (the only one in the tree) is the track menu's: SOURCE_DATA, SOURCE_LAUNCH and MUSIC_REQUEST_ID,
 * in MusicDetailViewModel's order.
 */
class BackStackParameters(private val entry: NavBackStackEntry, private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val arguments = entry.arguments
        return parametersOf(
            arguments?.getString("SOURCE_DATA"),
            arguments?.getString("SOURCE_LAUNCH"),
            arguments?.getString("MUSIC_REQUEST_ID"),
        )
    }
}
