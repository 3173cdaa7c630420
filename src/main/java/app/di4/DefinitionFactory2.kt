/*
 * Builds one dependency-injection object per call, choosing what to build by the integer kind
 * fixed when the factory is created. Koin calls invoke with the resolving scope and the lookup
 * parameters. Each branch casts both arguments, pulls its dependencies out of the scope with get,
 * and returns a new instance. Because dependencies are resolved through the same scope, building
 * MainViewModel or MusicPublicityViewModel in turn runs whatever definitions Koin holds for
 * PlayerViewModel and the other types they request.
 */
package app.di4

import app.analytics.events.BottomSheetLogger
import app.analytics.events.Dispatcher
import app.analytics.events.TextLogger
import app.consent.ConsentManager
import tokens.TokensViewModel
import app.data2.MusicPublicityRepository
import notifications.NotificationPermissionWasShown
import notifications.NotificationPermissionMarkAsShown
import app.navigation.Navigator2
import app.flow.model.ScreenSpec
import app.flow.network.ConfigStore
import app.flow.network.DeviceRestrictionInteractor
import app.flow.network.AppStateUseCase
import app.flow.network.NetworkAvailabilityChecker
import app.main.ProfileInteractor
import app.flow.profile.MainViewModel
import app.flow.profile.NavigationHelper
import app.flow.profile.TabNavigator
import app.main.AlbumRepository
import app.main.AnalyticsInteractor
import app.main.ArtistRepository
import interactors.ContentDataInteractor
import app.main.BillingRepository
import app.main.ConfigSource
import app.main.ConsentController
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.PlaybackController
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.main.PlayerBottomSheetInteractor
import app.main.MusicGenerationInteractor
import app.main.ToastInteractor
import app.main.ViewEventSink
import app.music.publicity.MusicPublicityViewModel
import app.music2.MusicOptionsEditor
import app.music2.MusicOptionsProvider
import app.player.PlayerViewModel
import app.navigation.ActivityProvider
import app.products.ProductIdsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.delegates.DrawableProvider
import resources.delegates.DrawableRepositoryDelegate

/**
 * Koin definitions: 0 the drawable resources delegate, 1 ProductIdsProvider, 4 the navigation helper (TabNavigator),
 * 5 MainViewModel, 6 PlayerViewModel, 8 ConsentManager, 9 (the else branch, as R8 laid out the merged class)
 * MusicPublicityViewModel. The library lambdas R8 merged into the same class are MergedLibraryLambdas.
 */
class DefinitionFactory2(@JvmField val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Both casts run before anything is built, so an argument of the wrong type throws
     * ClassCastException. The ParametersHolder is cast but never read, so parameters passed at
     * lookup have no effect on any branch.
     */
    override fun invoke(scope: Any?, definitionParameters: Any?): Any? {
        // Only 0, 1, 4, 5, 6 and 8 have their own branches. Any other value, for example 2, 3, 7
        // or 9, goes to the else branch and yields a MusicPublicityViewModel.
        when (kind) {
            0 -> {
                val scope = scope as Scope
                definitionParameters as ParametersHolder
                // Koin's get throws if no DrawableProvider can be resolved in this scope, so that
                // definition must be reachable from here.
                return DrawableRepositoryDelegate(scope.get<DrawableProvider>())
            }
            1 -> {
                scope as Scope
                definitionParameters as ParametersHolder
                // This branch needs nothing from the scope and returns a fresh instance on every
                // call.
                return ProductIdsProvider()
            }
            4 -> {
                scope as Scope
                definitionParameters as ParametersHolder
                // The mode is assigned after construction, so every helper returned here starts in
                // "GENERATION" whatever its constructor would set.
                val helper = NavigationHelper()
                helper.mode = "GENERATION"
                return helper
            }
            5 -> {
                val scope = scope as Scope
                definitionParameters as ParametersHolder
                // The 24 arguments are positional and must stay in the order of MainViewModel's
                // constructor. The view model asks for PlayerViewModel directly and also through
                // MusicPublicityViewModel. Whether both end up holding the same PlayerViewModel
                // depends on how that type is registered.
                return MainViewModel(
                    scope.get<MusicPublicityViewModel>(),
                    scope.get<PlayerViewModel>(),
                    scope.get<TokensViewModel>(),
                    scope.get<FeatureFlagInteractor>(),
                    scope.get<Navigator2>(),
                    scope.get<TabNavigator>(),
                    scope.get<ConsentController>(),
                    scope.get<ContentDataInteractor>(),
                    scope.get<FavoritesRepository>(),
                    scope.get<PlayerBottomSheetInteractor>(),
                    scope.get<PlaybackController>(),
                    scope.get<MusicGenerationInteractor>(),
                    scope.get<ArtistRepository>(),
                    scope.get<BillingRepository>(),
                    scope.get<ResourcesInteractor>(),
                    scope.get<AnalyticsInteractor>(),
                    scope.get<ConfigSource>(),
                    scope.get<ScreenStateListener>(),
                    scope.get<NotificationPermissionMarkAsShown>(),
                    scope.get<NotificationPermissionWasShown>(),
                    scope.get<NetworkAvailabilityChecker>(),
                    scope.get<AppStateUseCase>(),
                    scope.get<ScreenSpec>(),
                    scope.get<BottomSheetLogger>()
                )
            }
            6 -> {
                val scope = scope as Scope
                definitionParameters as ParametersHolder
                // Three resolved dependencies are passed positionally. Adding a constructor
                // parameter means adding a matching get here in the same position.
                return PlayerViewModel(
                    scope.get<ViewEventSink>(),
                    scope.get<FeatureFlagInteractor>(),
                    scope.get<ScreenStateListener>()
                )
            }
            8 -> {
                val scope = scope as Scope
                definitionParameters as ParametersHolder
                // androidContext only works when Koin was started with an Android context; without
                // one this branch fails before ConsentManager is constructed.
                return ConsentManager(
                    scope.androidContext(),
                    scope.get<ActivityProvider>()
                )
            }
            else -> {
                val scope = scope as Scope
                definitionParameters as ParametersHolder
                // The 17 dependencies are passed positionally, in constructor order. The
                // PlayerViewModel requested here is also requested by MainViewModel. Sharing one
                // instance therefore depends on that type's registration, not on this code.
                return MusicPublicityViewModel(
                    scope.get<PlayerViewModel>(),
                    scope.get<Navigator2>(),
                    scope.get<ArtistRepository>(),
                    scope.get<ResourcesInteractor>(),
                    scope.get<ToastInteractor>(),
                    scope.get<StateHolderContract>(),
                    scope.get<ConsentController>(),
                    scope.get<FeatureFlagInteractor>(),
                    scope.get<ScreenStateListener>(),
                    scope.get<ConfigStore>(),
                    scope.get<DeviceRestrictionInteractor>(),
                    scope.get<MusicPublicityRepository>(),
                    scope.get<MusicOptionsProvider>(),
                    scope.get<MusicOptionsEditor>(),
                    scope.get<ProfileInteractor>(),
                    scope.get<Dispatcher>(),
                    scope.get<TextLogger>()
                )
            }
        }
    }
}
