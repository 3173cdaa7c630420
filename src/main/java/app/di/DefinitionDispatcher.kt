package app.di

import android.app.AlarmManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
import app.data.DataSource
import app.debug.DebugOptionsProvider
import app.di5.AccountProvider
import app.di5.AndroidContextProvider
import app.di5.ClientProvider
import app.di5.ConfigProvider
import app.di5.DispatchersProvider
import app.di5.LazyDependencies
import app.di5.LoggerProvider
import app.di5.SessionProvider
import app.emit.StateHandlerImpl
import app.flow.prefs.Preferences
import app.imaging.ImageLoaderProvider
import app.media2.AssetReader
import app.media2.AudioTaggerHolder
import app.media2.BannerRenderer
import app.media2.JsonHolder
import app.media2.ZipExtractor
import kotlinx.serialization.json.Json
import app.ui.common.Content
import app.ui.common.ProvideCompositionLocals
import app.ui.premium.PremiumSection
import app.ui.root.RootContent
import app.ui.theme.AppThemeSection
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.api.di.provideTracksApi
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate

/**
 * One Function2 serves every definition, and kind picks the branch, so each instance must be
 * called with matching arguments. Kinds 4 to 28 take (Scope, ParametersHolder) and return the
 * built object. Kinds 0 to 3 and every other value take (Composer, Int) and return Unit.
 */
class DefinitionDispatcher(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only the second selects the definition.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Argument types are not checked up front; each branch casts for itself, so a mismatch
     * surfaces only inside the chosen branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Any kind outside 0 to 28, including negative values, falls through to the RootContent
        // branch rather than failing.
        return when (kind) {
            28 -> {
                // Every definition branch assumes a Koin Scope first and throws ClassCastException
                // otherwise.
                val scope = p0 as Scope
                // Unused here, but the cast makes a call with the wrong second argument fail at
                // once; the same holds in every definition branch.
                val parametersHolder = p1 as ParametersHolder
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
                FcmTokenFetcher()
            }

            25 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // getSystemService returns a nullable Any, and the non-null cast below throws if
                // the service is unavailable or of another type.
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
                // Each get passes no qualifier and no parameters, so it resolves the default
                // definition for that type and throws if none is registered.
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
                LazyDependencies(scope.get<AndroidContextProvider>(AndroidContextProvider::class, null, null))
            }

            21 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val androidApplication = scope.androidApplication()
                // The ConfigProvider is resolved before construction, so a missing definition
                // fails before any AppStateProvider exists.
                val configProvider = scope.get<ConfigProvider>(ConfigProvider::class, null, null)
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
                // The BillingManager is resolved before the PurchaseListenerRegistry, so a missing
                // BillingManager is reported first.
                BillingFacade(scope.get<BillingManager>(BillingManager::class, null, null), scope.get<PurchaseListenerRegistry>(PurchaseListenerRegistry::class, null, null))
            }

            16 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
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

            14 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val sessionProvider = scope.get<SessionProvider>(SessionProvider::class, null, null)
                val clientProvider = scope.get<ClientProvider>(ClientProvider::class, null, null)
                LocaleUpdater(sessionProvider, clientProvider)
            }

            13 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                AssetReader(scope.androidApplication())
            }

            12 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val jsonMapper = scope.get<Json>(Json::class, null, null)
                JsonHolder(jsonMapper)
            }

            11 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val preferences = scope.get<Preferences>(Preferences::class, null, null)
                DebugOptionsProvider(preferences)
            }

            10 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                ZipExtractor(scope.androidApplication())
            }

            9 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // This builds the same type as kind 13; the two are separate definitions, and each
                // call constructs a new AssetReader.
                AssetReader(scope.androidApplication())
            }

            8 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val drawableRepository = scope.get<DrawableRepositoryDelegate>(
                    DrawableRepositoryDelegate::class, null, null
                )
                val dimenRepository = scope.get<DimenRepositoryDelegate>(
                    DimenRepositoryDelegate::class, null, null
                )
                BannerRenderer(drawableRepository, dimenRepository)
            }

            7 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val dataSource = scope.get<DataSource>(DataSource::class, null, null)
                AudioTaggerHolder(dataSource)
            }

            6 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val jsonMapper = scope.get<Json>(Json::class, null, null)
                // This builds the same type as kind 12, with a new JsonHolder on each call.
                JsonHolder(jsonMapper)
            }

            5 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                val preferences = scope.get<Preferences>(Preferences::class, null, null)
                // This builds the same type as kind 11, with a new DebugOptionsProvider on each
                // call.
                DebugOptionsProvider(preferences)
            }

            4 -> {
                val scope = p0 as Scope
                val parametersHolder = p1 as ParametersHolder
                // This is the only definition that forwards the caller's parameters; every other
                // branch casts them only to check their type.
                provideTracksApi(scope, parametersHolder)
            }

            // Recomposition restarts: the incoming flags are ignored and fixed flags are passed on.
            3 -> {
                // The cast result is discarded but still checked, so a non-Int second argument
                // throws before anything is composed.
                p1 as Int
                ProvideCompositionLocals(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            2 -> {
                p1 as Int
                Content(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            1 -> {
                p1 as Int
                PremiumSection(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            0 -> {
                p1 as Int
                AppThemeSection(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            else -> {
                // The unmatched case still requires an Int as the second argument, so a wrong call
                // fails here with a ClassCastException instead of rendering.
                p1 as Int
                RootContent(p0 as Composer, updateChangedFlags(1))
                Unit
            }
        }
    }

}
