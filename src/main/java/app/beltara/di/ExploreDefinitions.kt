/*
 * Builds the explore screen's view models for Koin. invoke takes the resolving Scope as its first
 * argument and, depending on kind, constructs one view model from dependencies it fetches out of
 * that scope. Kinds 11 and 12 build HomeViewModel and ExploreViewModel2 from the same three
 * interactors. Any other kind builds ExploreViewModel, which also pulls HomeViewModel and
 * ExploreViewModel2 from the scope, so those two need bindings in the same scope.
 */
package app.beltara.di

import app.player.PlayerViewModel
import org.koin.core.scope.Scope
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.ViewEventSink
import app.navigation.Navigator
import explore.ExploreViewModel
import explore.ExploreViewModel2
import explore.HomeViewModel

/**
 * The explore view models' definitions that ModuleLambda case 19 registers (HomeViewModel 11, ExploreViewModel2 12,
 * ExploreViewModel 13, the last one the else branch as R8 laid out the merged class), split from
 * DefinitionDispatcher.
 */
class ExploreDefinitions(val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        11 -> {
            // If Koin hands over anything other than a Scope, this cast throws ClassCastException.
            // The second argument is not read in any branch.
            val scope = first as Scope
            HomeViewModel(
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
        12 -> {
            val scope = first as Scope
            ExploreViewModel2(
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
        else -> {
            val scope = first as Scope
            // Each get passes no qualifier and no parameters, so it resolves the default binding
            // of that type. If a binding is missing, Koin throws when this view model is created.
            ExploreViewModel(
                scope.get<PlayerViewModel>(PlayerViewModel::class, null, null),
                scope.get<HomeViewModel>(HomeViewModel::class, null, null),
                scope.get<ExploreViewModel2>(ExploreViewModel2::class, null, null),
                scope.get<Navigator>(Navigator::class, null, null),
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
    }
}
