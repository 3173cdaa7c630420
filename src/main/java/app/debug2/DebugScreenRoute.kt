/*
 * Composable navigation entry for the debug screen: it resolves a DebugViewModel through Koin,
 * tied to the current ViewModelStoreOwner's store and Koin scope, and renders debugScreen with it.
 */
package app.debug2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
object DebugScreenRoute {
    @Composable
    operator fun invoke(navScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Composing without a ViewModelStoreOwner fails at once, since the view model needs a
        // store to live in.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras: CreationExtras = org.koin.viewmodel.defaultExtras(owner)
        val scope: Scope = org.koin.compose.currentKoinScope()
        // Resolving against the owner's store means later recompositions reuse the same
        // DebugViewModel rather than creating another.
        val viewModel: ViewModel = org.koin.viewmodel.resolveViewModel(
            DebugViewModel::class,
            owner.viewModelStore,
            null, extras, null, scope, null
        )
        debugScreen(
            viewModel = viewModel as DebugViewModel
        )
    }
}
