package app.debug2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.backstack.BackStackEntry
import app.compose.ComposerContext
import app.functions.QuadFunction
import app.scope.NavScope
import app.viewmodel.ViewModelStoreOwnerLocal
import org.koin.core.scope.Scope

object DebugScreenRoute : QuadFunction<NavScope, BackStackEntry, ComposerContext, Int, Unit> {
    override fun invoke(scope: NavScope, entry: BackStackEntry, composer: ComposerContext, changeFlags: Int) {
        composer.startReplaceGroup(-1614864554)
        // Fails fast when no owner is provided, because the view model store used below comes from
        // it.
        val owner = ViewModelStoreOwnerLocal.current(composer)
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras: CreationExtras = org.koin.viewmodel.defaultExtras(owner)
        val scope: Scope = org.koin.compose.currentKoinScope(composer, 0)
        // Resolved through the owner's ViewModelStore and the current Koin scope; the cast below
        // relies on this class.
        val viewModel: ViewModel = org.koin.viewmodel.resolveViewModel(
            DebugViewModel::class,
            owner.getViewModelStore(),
            null, extras, null, scope, null
        )
        // Closes the replace group before debugScreen is composed, so the screen sits outside it.
        composer.end(false)
        debugScreen(
            viewModel = viewModel as DebugViewModel,
            parentComposition = composer, changed = 0
        )
    }
}
