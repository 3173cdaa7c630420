/*
 * Maps an integer kind to one constructor call whose arguments are all resolved from a Koin scope.
 * Each instance is fixed to one kind when it is created, and Koin calls invoke with the scope
 * whenever it needs the definition. Every branch fetches its dependencies with scope.get(), so
 * each required type must already be registered in that scope or resolution fails. The parameters
 * holder is never read.
 */
package app.di9

import app.auth.AuthRepository
import app.billing2.CompositeStub
import app.billing2.DefaultInAppsPurchaseSource
import app.billing2.DefaultSubsPurchaseSource
import app.billing2.InAppPurchaseSource
import app.billing2.InAppsPurchaseVerifier
import app.billing2.SubsPurchaseProcessor
import app.billing2.SubsPurchaseSource
import app.billing2.SubsPurchaseVerifier
import app.domain.AccountRepository
import app.flow.network.AppStateDependencies
import app.flow.network.AudioFocusDependencies
import app.flow.network.AuthManager
import app.flow.network.ContextProvider
import app.flow.network.DeviceRestrictionDependencies
import app.flow.network.FirstLaunchDependencies
import app.flow.network.NetworkAvailabilityChecker
import app.flow.network.PremiumDependencies
import app.flow.network.RemoteConfigDependencies
import app.media4.MediaComponentFactory
import app.repository.FirstLaunchMarker
import notifications.NotificationPermissionMarkAsShown
import notifications.NotificationPermissionWasShown
import app.tutorial2.ConfigDependencies
import app.tutorial2.FirstLaunchUseCase
import app.tutorial2.TutorialDependencies
import app.tutorial2.FirstLaunchDependencies as FirstLaunchReaderDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsViewModel

// Builds the Koin definition selected by [kind].
class DefinitionFactory(private val kind: Int) :
    (Scope, ParametersHolder) -> Any {
    /**
     * The result is typed Any, so the caller must treat it as the expected type. Kinds 0 to 28
     * each have an explicit branch. Any other value, negatives included, falls through to else and
     * builds SettingsViewModel from fifteen scope-resolved arguments.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        when (kind) {
            // Each scope.get() takes its type from the matching constructor parameter, so changing
            // a constructor signature changes what Koin looks up here.
            0 -> AudioFocusDependencies(scope.get(), scope.get())
            // The explicit AccountRepository type argument fixes what is looked up, while kind 6
            // requests FirstLaunchMarker instead, so the two kinds build MediaComponentFactory
            // from different dependencies.
            1 -> MediaComponentFactory(scope.get(), scope.get<AccountRepository>())
            2 -> NetworkAvailabilityChecker(scope.get())
            3 -> AuthManager(scope.get())
            4 -> ContextProvider(scope.get())
            // Kind 5 uses a three-argument CompositeStub constructor, while kind 11 uses a
            // two-argument one.
            5 -> CompositeStub(scope.get(), scope.get(), scope.get())
            6 -> MediaComponentFactory(scope.get(), scope.get<FirstLaunchMarker>())
            // This is app.flow.network.FirstLaunchDependencies, while kind 26 builds the tutorial2
            // class imported under the alias FirstLaunchReaderDependencies.
            7 -> FirstLaunchDependencies(scope.get(), scope.get())
            8 -> NotificationPermissionMarkAsShown(scope.get())
            9 -> NotificationPermissionWasShown(scope.get())
            10 -> RemoteConfigDependencies(scope.get())
            11 -> CompositeStub(scope.get(), scope.get())
            12 -> SubsPurchaseProcessor(scope.get(), scope.get())
            13 -> AuthRepository(scope.get())
            14 -> DefaultSubsPurchaseSource(scope.get(), scope.get(), scope.get())
            15 -> DefaultInAppsPurchaseSource(scope.get(), scope.get(), scope.get())
            16 -> SubsPurchaseSource(scope.get(), scope.get())
            17 -> InAppPurchaseSource(scope.get(), scope.get())
            // Kinds 18 and 19 differ only in the final literal, 29 versus 28.
            18 -> MediaComponentFactory(scope.get(), scope.get(), scope.get(), 29)
            19 -> MediaComponentFactory(scope.get(), scope.get(), scope.get(), 28)
            20 -> InAppsPurchaseVerifier(scope.get(), scope.get())
            21 -> SubsPurchaseVerifier(scope.get(), scope.get())
            22 -> AppStateDependencies(scope.get())
            23 -> PremiumDependencies(scope.get(), scope.get(), scope.get())
            24 -> ConfigDependencies(scope.get(), scope.get())
            25 -> TutorialDependencies(scope.get(), scope.get(), scope.get())
            26 -> FirstLaunchReaderDependencies(scope.get(), scope.get())
            27 -> FirstLaunchUseCase(scope.get(), scope.get())
            28 -> DeviceRestrictionDependencies(scope.get(), scope.get())
            else -> SettingsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
}
