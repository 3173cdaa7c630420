/*
 * Builds, by kind, the platform-facing services the dependency graph hands out: date, network,
 * token, alarm, state, video, audio, billing, review, artwork and locale helpers. Each case casts
 * its two arguments to Koin's Scope and ParametersHolder, pulls any collaborators from the scope
 * by class with no qualifier, and returns a new object. Nothing here keeps an instance, so whether
 * one is shared depends on how each definition is registered. Kinds 15 to 28 have their own cases,
 * and every other kind, 14 included, builds a LocaleUpdater.
 */
package app.di

import android.app.AlarmManager
import app.audio.AppStateProvider
import app.audio.ArtworkLoader
import app.audio.AudioFocusController
import app.audio.BillingFacade
import app.audio.DateStateProvider
import app.audio.FcmTokenFetcher
import app.audio.LocaleUpdater
import app.audio.MediaPlayerController
import app.audio.NetworkMonitor
import app.audio.RateReviewLauncher
import app.audio.VideoCreator
import app.audio.VoiceRecorder
import app.billing3.BillingManager
import app.billing3.PurchaseListenerRegistry
import app.di5.AccountProvider
import app.di5.AndroidContextProvider
import app.di5.ClientProvider
import app.di5.ConfigProvider
import app.di5.DispatchersProvider
import app.di5.LazyDependencies
import app.di5.LoggerProvider
import app.di5.SessionProvider
import app.emit.StateHandlerImpl
import app.image.ImageLoaderProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The service definitions that KoinModuleLambda case 26 registers (14-28, 14 the else branch as R8 laid out the
 * merged class), split from DefinitionDispatcher. Each takes (Scope, ParametersHolder).
 */
class ServiceDefinitions(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * A first argument that is not a Scope throws ClassCastException before anything is built. No
     * case reads the ParametersHolder after casting it.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            28 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The date state provider, like the network monitor of kind 27, is built straight
                // on the Application from the scope's Android set-up, with no other dependency.
                DateStateProvider(scope.androidApplication())
            }

            27 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                NetworkMonitor(scope.androidApplication())
            }

            26 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The token fetcher takes no dependencies, so this case never resolves anything
                // from the scope.
                FcmTokenFetcher()
            }

            25 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The string is the platform's alarm service name. The result is cast to the
                // non-null AlarmManager, so if the context returns no service this case throws
                // instead of registering null.
                val systemService = scope.androidContext().getSystemService("alarm")
                systemService as AlarmManager
            }

            24 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                StateHandlerImpl()
            }

            23 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The three providers are resolved in argument order: context, account, then
                // dispatchers. A missing one makes Koin throw before the creator exists.
                val videoCreator = VideoCreator(
                    scope.get<AndroidContextProvider>(
                        AndroidContextProvider::class, null, null
                    ), scope.get<AccountProvider>(
                        AccountProvider::class, null, null
                    ), scope.get<DispatchersProvider>(
                        DispatchersProvider::class, null, null
                    )
                )
                videoCreator
            }

            22 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // Only the context provider is taken, and the lazy dependencies get nothing else
                // from the scope here.
                LazyDependencies(scope.get<AndroidContextProvider>(AndroidContextProvider::class, null, null))
            }

            21 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val androidApplication = scope.androidApplication()
                val configProvider = scope.get<ConfigProvider>(ConfigProvider::class, null, null)
                // The Application comes from the scope's Android set-up and the config provider
                // from the graph, and both are resolved before the state provider is built.
                val appStateProvider = AppStateProvider(androidApplication, configProvider)
                appStateProvider
            }

            20 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val contextProvider = scope.get<AndroidContextProvider>(
                    AndroidContextProvider::class, null, null
                )
                val accountProvider = scope.get<AccountProvider>(
                    AccountProvider::class, null, null
                )
                // The player controller works over the shared context provider, like the focus
                // controller (19) and the voice recorder (18), and it also takes the account
                // provider.
                MediaPlayerController(contextProvider, accountProvider)
            }

            19 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                AudioFocusController(scope.get<AndroidContextProvider>(AndroidContextProvider::class, null, null))
            }

            18 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                VoiceRecorder(scope.get<AndroidContextProvider>(AndroidContextProvider::class, null, null))
            }

            17 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The billing facade pairs the billing manager with the purchase listener
                // registry, each resolved separately from the scope.
                BillingFacade(scope.get<BillingManager>(BillingManager::class, null, null), scope.get<PurchaseListenerRegistry>(PurchaseListenerRegistry::class, null, null))
            }

            16 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // The review launcher is given the logger provider and nothing else.
                RateReviewLauncher(scope.get<LoggerProvider>(LoggerProvider::class, null, null))
            }

            15 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // Both providers are resolved but the loader takes no arguments.
                val contextProvider = scope.get<AndroidContextProvider>(AndroidContextProvider::class, null, null)
                val imageLoaderProvider = scope.get<ImageLoaderProvider>(ImageLoaderProvider::class, null, null)
                ArtworkLoader()
            }

            else -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val sessionProvider = scope.get<SessionProvider>(SessionProvider::class, null, null)
                val clientProvider = scope.get<ClientProvider>(ClientProvider::class, null, null)
                // The locale updater is built over the session provider and the client provider,
                // resolved in that order.
                LocaleUpdater(sessionProvider, clientProvider)
            }
        }
    }
}
