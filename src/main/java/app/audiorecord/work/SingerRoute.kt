/*
 * Navigation destination that resolves CoverViewModel from Koin against the current
 * ViewModelStoreOwner and shows CoverScreen with it. It ignores the back stack entry argument.
 */
package app.audiorecord.work

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
val SingerRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = resolveViewModel(
        vmClass = CoverViewModel::class,
        viewModelStore = owner.viewModelStore,
        key = null,
        extras = defaultExtras(owner),
        qualifier = null,
        scope = currentKoinScope(),
        parameters = null,
    )
    CoverScreen(viewModel)
}
