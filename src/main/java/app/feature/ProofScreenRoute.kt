/*
 * Navigation route content for the proof screen. It builds the argument parameters once per
 * back-stack entry, resolves a ProofViewModel through Koin from the current view-model store, and
 * renders the proof creation screen with it.
 */
package app.feature

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.music.NavArgsParamsFactory
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal val ProofScreenRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
        val parameters = remember(entry) { NavArgsParamsFactory(entry, 2) }

        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = resolveViewModel(
            ProofViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            defaultExtras(viewModelStoreOwner),
            null,
            currentKoinScope(),
            { parameters() as ParametersHolder },
        )
        app.feature.ProofCreationScreen(viewModel)
    }
