/*
 * Resolves one dependency for MainActivity through Koin on each invoke, chosen by kind: 0 yields
 * SessionProvider, 1 yields ViewEventSource, and any other value yields MainViewModel.
 */
package app.banner2

import app.di5.SessionProvider
import app.main.ViewEventSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.viewmodel.resolveViewModel
import org.bridera.beltara.app.view.activity.main.MainActivity

class KoinResolver(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * The view model branch goes through the activity's ViewModelStore, so repeated calls return
     * the same instance while that store lives.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Uses the activity's own scope when it is a KoinScopeComponent, otherwise the
                // root scope; get throws if no definition is found.
                val scope = if (activity is KoinScopeComponent) activity.scope else activity.getKoin().scopeRegistry.rootScope
                scope.get<SessionProvider>()
            }
            1 -> {
                val scope = if (activity is KoinScopeComponent) activity.scope else activity.getKoin().scopeRegistry.rootScope
                scope.get<ViewEventSource>()
            }
            else -> resolveViewModel(
                MainViewModel::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null,
            )
        }
}
