package login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.login.LoginScreen
import app.login.LoginViewModel
import app.music.NavArgsParamsFactory
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/** The navigation graph's LOGIN/{SOURCE_LAUNCH} destination: the login screen over its view model, made with the SOURCE_LAUNCH argument. */
@OptIn(KoinInternalApi::class)
object LoginDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val parameters = remember(entry) { NavArgsParamsFactory(entry, 1) }
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = resolveViewModel(
            LoginViewModel::class, owner.viewModelStore, null, defaultExtras(owner), null, currentKoinScope(),
            { parameters() as ParametersHolder },
        )
        LoginScreen(viewModel)
    }
}
