/*
 * Fills a Koin Module with definitions, and caseIndex picks which set. Each instance is a
 * one-argument function that receives the module being built, registers singles and factories on
 * it and returns Unit. Every definition body except Navigator's comes from FeatureDefinitions,
 * ServiceDefinitions or KoinDefinitionFactory, built with a number. This class only decides each
 * registered type, its lifetime and its extra bound types. Koin runs a default single's definition
 * when that type is first resolved, so the order of registrations inside a branch does not set
 * creation order; a single is shared per container while a factory builds anew on every
 * resolution.
 */
package app.di2

import android.app.AlarmManager
import app.activity.ActivityDependencies
import app.analytics.di.AnalyticsModule
import app.audio.FcmTokenFetcher
import app.audio.LocaleUpdater
import app.banner.BannerViewModel
import app.banner2.MainViewModel
import app.contracts.ContextContract
import app.contracts.DeviceInfoContract
import app.contracts.LanguageContract
import app.contracts.LifecycleContract
import app.contracts.LoggerContract
import app.platform.HealthMonitor
import app.contracts.PermissionContract
import app.contracts.ScopesContract
import app.contracts.SessionContract
import app.compose.content.KoinDefinitionFactory
import app.debug2.DebugViewModel
import app.di5.AccountProvider
import app.di5.ActivityHolder
import app.di5.AndroidContextProvider
import app.di5.AppLifecycleProvider
import app.di5.AppPermissionProvider
import app.di5.AppResourcesProvider
import app.di5.ClientProvider
import app.di5.ConfigProvider
import app.di5.ContextHolder
import app.di5.ContextModuleApi
import app.di5.CountryLocaleProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.di5.DispatchersProvider
import app.di5.DisplayInfoProvider
import app.di5.LanguageProvider
import app.di5.LimitedEventsHolder
import app.di5.LoggerProvider
import app.di5.NotificationHelper
import app.di5.NotificationSender
import app.platform.ScopesProvider
import app.di5.SessionProvider
import app.di5.WorkManagerHolder
import app.emit.StateHandlerImpl
import app.di.database.FeatureDefinitions
import app.flow.model.StateHandlerApi
import app.flow.model.ScreenSpec
import app.images.ImageLoaderProvider
import app.library.ui.LibraryViewModel
import app.lifecycle.LifecycleSink
import app.manager.AppStateSource
import app.navigation.ActivityProvider
import app.manager.AudioFocusManager
import app.manager.VideoCreationService
import app.manager.AudioRecordManager
import app.manager.ManagerFactory
import app.manager.RateReviewService
import app.manager.BillingApi
import app.manager.DateStateSource
import app.manager.NetworkStateSource
import app.manager.MediaPlayerService
import app.media.MediaContext
import app.music.MusicDetailViewModel
import app.network.NetworkContext
import app.notifications.NotifyAware
import app.platform.CoroutineScopes
import app.platform.LifecycleSource
import app.platform.PermissionSource
import app.platform.SessionSource
import app.resources.delegate.DimenResourcesProvider
import app.resources.delegate.DrawableResourcesProvider
import app.resources.delegate.StringResourcesProvider
import app.di.ServiceDefinitions
import app.settings.SettingsContext
import app.storage.StorageContext
import app.system.SystemContext
import app.system.SystemLocale
import app.work.WorkCanceller
import app.work.WorkScheduler
import app.work.WorkStatusReader
import kotlin.reflect.KClass
import androidx.work.WorkManager
import app.core.WorkAware
import app.platform.ContextAware
import app.platform.DataSource
import app.platform.DeviceInfoProvider
import app.provider.ClockProvider
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Koin module declarations, one case a module: 8 and 14 the library and detail view models, 26 the services
 * and analytics, 27 ActivityDependencies, 28 the platform providers, else the main and debug view models. The
 * library lambdas R8 merged into the same class are MergedLibraryLambdas.
 */
class KoinModuleLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Casts the argument to Module, then registers that branch's definitions. An argument that is
     * not a Module, including null, fails with an exception before anything is registered. Every
     * branch returns Unit, so the object can stand where a Module.() -> Unit builder lambda is
     * expected.
     */
    public override fun invoke(p1: Any?): Any? {
        // Only 8, 14, 26, 27 and 28 have their own branches. Any other caseIndex, negative or
        // large, falls to else and registers the main and debug view models.
        when(caseIndex) {
            8 -> {
                val module = p1 as Module
                // As a factory, each resolution builds a fresh LibraryViewModel. The cast to
                // Definition<LibraryViewModel> is not checked at runtime for its type argument, so
                // a definition yielding another type only fails once the value is used as that
                // type.
                module.factory<LibraryViewModel>(definition = FeatureDefinitions(28) as Definition<LibraryViewModel>)
                return Unit
            }
            14 -> {
                val module = p1 as Module
                module.factory<MusicDetailViewModel>(definition = FeatureDefinitions(29) as Definition<MusicDetailViewModel>)
                // Both view models in this branch are factories, so no instance is kept between
                // resolutions.
                module.factory<BannerViewModel>(definition = FeatureDefinitions(25) as Definition<BannerViewModel>)
                return Unit
            }
            26 -> {
                val module = p1 as Module
                // AnalyticsModule adds its definitions straight into this same module rather than
                // a separate one, so loading this module also loads them.
                AnalyticsModule.declareAnalytics(module)
                // A single: one AppStateSource is created on first resolution and reused for the
                // container's life. The other single declarations in this branch follow the same
                // rule.
                module.single<AppStateSource>(definition = ServiceDefinitions(21) as Definition<AppStateSource>)
                module.single<NetworkStateSource>(definition = ServiceDefinitions(27) as Definition<NetworkStateSource>)
                module.single<DateStateSource>(definition = ServiceDefinitions(28) as Definition<DateStateSource>)
                // LocaleUpdater and ManagerFactory are factories, unlike the singles around them,
                // so each get builds a new one and no instance is reused across callers.
                module.factory<LocaleUpdater>(definition = ServiceDefinitions(14) as Definition<LocaleUpdater>)
                module.factory<ManagerFactory>(definition = ServiceDefinitions(15) as Definition<ManagerFactory>)
                module.single<RateReviewService>(definition = ServiceDefinitions(16) as Definition<RateReviewService>)
                module.single<BillingApi>(definition = ServiceDefinitions(17) as Definition<BillingApi>)
                module.single<AudioRecordManager>(definition = ServiceDefinitions(18) as Definition<AudioRecordManager>)
                module.single<AudioFocusManager>(definition = ServiceDefinitions(19) as Definition<AudioFocusManager>)
                module.single<MediaPlayerService>(definition = ServiceDefinitions(20) as Definition<MediaPlayerService>)
                module.single<ImageLoaderProvider>(definition = ServiceDefinitions(22) as Definition<ImageLoaderProvider>)
                module.single<VideoCreationService>(definition = ServiceDefinitions(23) as Definition<VideoCreationService>)
                // One StateHandlerImpl serves three types. Requests for ScreenSpec or
                // StateHandlerApi return this same singleton, not copies.
                module.single<StateHandlerImpl>(definition = ServiceDefinitions(24) as Definition<StateHandlerImpl>)
                    .binds(arrayOf<KClass<*>>(ScreenSpec::class, StateHandlerApi::class))
                // Registered as a single, so every consumer of AlarmManager receives the one
                // object the definition returns.
                module.single<AlarmManager>(definition = ServiceDefinitions(25) as Definition<AlarmManager>)
                module.single<FcmTokenFetcher>(definition = ServiceDefinitions(26) as Definition<FcmTokenFetcher>)
                return Unit
            }
            27 -> {
                val module = p1 as Module
                // ActivityDependencies is a single, so its one instance is shared by all consumers
                // and lives as long as the Koin container, not as long as any one activity.
                module.single<ActivityDependencies>(definition = KoinDefinitionFactory(3) as Definition<ActivityDependencies>)
                return Unit
            }
            28 -> {
                val module = p1 as Module
                // The number passed to each KoinDefinitionFactory selects its definition and is
                // independent of where it sits in this list: each is the case that builds the
                // registered type.
                module.single<DispatchersImpl>(definition = KoinDefinitionFactory(7) as Definition<DispatchersImpl>)
                    .binds(arrayOf<KClass<*>>(DispatchersProvider::class))
                // CoroutineScopesHolder is the ScopesProvider (ioScope/appScope), not DispatchersImpl.
                module.single<CoroutineScopesHolder>(definition = KoinDefinitionFactory(8) as Definition<CoroutineScopesHolder>)
                    .binds(arrayOf<KClass<*>>(ScopesProvider::class, CoroutineScopes::class, ScopesContract::class))
                // One AndroidContextProvider answers eight interface types. Because it is a
                // single, code asking for StorageContext, NetworkContext or any of the others
                // receives the same object.
                module.single<AndroidContextProvider>(definition = KoinDefinitionFactory(14) as Definition<AndroidContextProvider>)
                    .binds(
                        arrayOf<KClass<*>>(
                            ClientProvider::class, SessionProvider::class, SystemContext::class,
                            ContextContract::class, StorageContext::class, MediaContext::class,
                            SettingsContext::class, NetworkContext::class
                        )
                    )
                // ActivityHolder is bound as both LifecycleSink and LifecycleSource, plus the
                // logger and activity providers, so all five types resolve to this one instance.
                module.single<ActivityHolder>(definition = KoinDefinitionFactory(6) as Definition<ActivityHolder>)
                    .binds(
                        arrayOf<KClass<*>>(
                            LoggerProvider::class, LifecycleSink::class, LifecycleSource::class,
                            LifecycleContract::class, ActivityProvider::class
                        )
                    )
                // Unlike the rest, this definition is an inline lambda. Its first argument is
                // fetched by the concrete CoroutineScopesHolder type and its second by whatever
                // type Navigator's constructor expects, both resolved only when Navigator is first
                // requested. Navigator2 resolves to the same Navigator instance.
                module.single<app.navigation.Navigator> { app.navigation.Navigator(get<CoroutineScopesHolder>(), get()) }
                    .binds(arrayOf<KClass<*>>(app.navigation.Navigator2::class))
                // Locale, country and language lookups all share one LanguageProvider instance.
                module.single<LanguageProvider>(definition = KoinDefinitionFactory(22) as Definition<LanguageProvider>)
                    .binds(arrayOf<KClass<*>>(CountryLocaleProvider::class, LanguageContract::class, SystemLocale::class))
                // ConfigProvider has no extra bindings, so only requests for exactly
                // ConfigProvider match it, and each builds a new one.
                module.factory<ConfigProvider>(definition = KoinDefinitionFactory(11) as Definition<ConfigProvider>)
                // A factory bound to five types. Each resolution through any of them builds its
                // own WorkManagerHolder, so a scheduler and a status reader obtained separately
                // are different objects.
                module.factory<WorkManagerHolder>(definition = KoinDefinitionFactory(17) as Definition<WorkManagerHolder>)
                    .binds(arrayOf<KClass<*>>(WorkAware::class, DataSource::class, WorkScheduler::class, WorkCanceller::class, WorkStatusReader::class))
                // The WorkManager the holder takes, set up by startKoin's workManagerFactory().
                module.single<WorkManager>(definition = KoinDefinitionFactory(2) as Definition<WorkManager>)
                // This is a factory, so each resolution through either bound type
                // builds a separate ContextHolder.
                module.factory<AppResourcesProvider>(definition = KoinDefinitionFactory(18) as Definition<AppResourcesProvider>)
                    .binds(
                        arrayOf<KClass<*>>(
                            ContextHolder::class, ContextAware::class
                        )
                    )
                // The string, dimension and drawable resource providers are separate factories
                // without bound types, so each get returns a new instance.
                module.factory<StringResourcesProvider>(definition = KoinDefinitionFactory(12) as Definition<StringResourcesProvider>)
                module.factory<DimenResourcesProvider>(definition = KoinDefinitionFactory(13) as Definition<DimenResourcesProvider>)
                module.factory<DrawableResourcesProvider>(definition = KoinDefinitionFactory(15) as Definition<DrawableResourcesProvider>)
                // A single, so NotificationSender, HealthMonitor and NotifyAware all resolve to
                // the one NotificationHelper created on first use.
                module.single<NotificationHelper>(definition = KoinDefinitionFactory(16) as Definition<NotificationHelper>)
                    .binds(
                        arrayOf<KClass<*>>(
                            NotificationSender::class, HealthMonitor::class, NotifyAware::class
                        )
                    )
                // Permission lookups build a fresh AppPermissionProvider each time, whether asked
                // for as PermissionSource or PermissionContract.
                module.factory<AppPermissionProvider>(definition = KoinDefinitionFactory(21) as Definition<AppPermissionProvider>)
                    .binds(arrayOf<KClass<*>>(PermissionSource::class, PermissionContract::class))
                // Requesting LoggerContract yields a new AppLifecycleProvider, not the
                // ActivityHolder that LoggerProvider resolves to.
                module.factory<AppLifecycleProvider>(definition = KoinDefinitionFactory(9) as Definition<AppLifecycleProvider>)
                    .binds(arrayOf<KClass<*>>(LoggerContract::class))
                // This is a factory, so AccountProvider, SessionContract and SessionSource each
                // get a new AccountProvider per resolution, not a shared one.
                module.factory<AccountProvider>(definition = KoinDefinitionFactory(5) as Definition<AccountProvider>)
                    .binds(arrayOf<KClass<*>>(SessionContract::class, SessionSource::class))
                // ContextModuleApi is registered under its own type only, with a new instance per
                // resolution.
                module.factory<ContextModuleApi>(definition = KoinDefinitionFactory(20) as Definition<ContextModuleApi>)
                // Each DeviceInfoProvider or ClockProvider resolution creates a separate
                // DisplayInfoProvider.
                module.factory<DisplayInfoProvider>(definition = KoinDefinitionFactory(19) as Definition<DisplayInfoProvider>)
                    .binds(arrayOf<KClass<*>>(DeviceInfoProvider::class, ClockProvider::class))
                module.factory<LimitedEventsHolder>(definition = KoinDefinitionFactory(10) as Definition<LimitedEventsHolder>)
                // Registered by the DeviceInfoContract interface type itself, so only requests for
                // exactly that type match this factory.
                module.factory<DeviceInfoContract>(definition = KoinDefinitionFactory(4) as Definition<DeviceInfoContract>)
                return Unit
            }
            else -> {
                // Reached for every caseIndex outside the five listed ones.
                val module = p1 as Module
                // MainViewModel and DebugViewModel are factories, so each view model request
                // builds a new one.
                module.factory<MainViewModel>(definition = KoinDefinitionFactory(23) as Definition<MainViewModel>)
                module.factory<DebugViewModel>(definition = KoinDefinitionFactory(24) as Definition<DebugViewModel>)
                return Unit
            }
        }
    }

}
