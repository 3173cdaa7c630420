package app.di2

import android.app.AlarmManager
import android.util.Log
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
import app.contracts.NotificationContract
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
import app.errors.ErrorReporter
import app.di.database.FeatureDefinitions
import app.flow.model.StateHandlerApi
import app.flow.model.ScreenSpec
import app.images.ImageLoaderProvider
import app.library.ui.LibraryViewModel
import app.lifecycle.LifecycleSink
import app.manager.AppStateSource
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
import app.notifications.NotificationPoster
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
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.binds

/** A single function object whose behaviour is chosen by [caseIndex]. */
class KoinModuleLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Both arguments are ignored, so every instance built this way takes branch 7.
     */
    constructor(i : Int, marker: J.q_2) : this(7)


    /**
     * The branch is fixed by caseIndex at construction. Every branch casts p1 first, so an
     * argument of the wrong type throws ClassCastException before anything else runs.
     */
    public override fun invoke(p1: Any?): Any? {
        when(caseIndex) {
            0 -> {
                // fail never returns normally
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            1 -> {
                // Same as branch 0: the throw only gives the branch the Nothing type.
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            2 -> {
                ErrorReporter.fail(p1)
                throw NullPointerException()
            }
            3 -> {
                // The cast is the only work done here. It rejects other input types, and a
                // matching value yields Unit.
                p1 as P0.h0_2
                return Unit
            }
            4 -> {
                p1 as Int
                // Null is returned for every Int. A non-Int argument throws instead of returning
                // null.
                return null
            }
            5 -> {
                p1 as P0.h0_2
                return Unit
            }
            6 -> {
                val list = p1 as List<*>
                // The list needs at least two elements, or indexing throws. toInt() truncates
                // toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                return J.w_2(first, second)
            }
            7 -> {
                p1 as K.U_2
                return Unit
            }
            8 -> {
                val module = p1 as Module
                module.factory<LibraryViewModel>(definition = FeatureDefinitions(28) as Definition<LibraryViewModel>)
                return Unit
            }
            9 -> {
                val list = p1 as List<*>
                // This cast needs a boxed Int exactly. A Long or Double in slot 0 throws, unlike
                // branch 6, which accepts any Number.
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return L.c_2(intValue, floatValue, L.b_2(list, 0))
            }
            10 -> {
                p1 as P0.h0_2
                return Unit
            }
            11 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            12 -> {
                val receiver = p1 as Z0.k
                receiver.g(Z0.s.e, Unit)
                return Unit
            }
            13 -> {
                // The argument is returned unchanged once its type is checked.
                return p1 as N4.h_2
            }
            14 -> {
                val module = p1 as Module
                module.factory<MusicDetailViewModel>(definition = FeatureDefinitions(29) as Definition<MusicDetailViewModel>)
                module.factory<BannerViewModel>(definition = FeatureDefinitions(25) as Definition<BannerViewModel>)
                return Unit
            }
            15 -> {
                val ex = p1 as n2.b_2
                // The exception is logged at warning level with its stack trace and is not
                // rethrown. The branch returns a fixed value whatever the exception holds.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                return R8.k.b
            }
            16 -> {
                p1 as n2.b_2
                // Apart from the type check, the argument does not affect the result.
                return r2.b_2(true)
            }
            17 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            18 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            19 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            20 -> {
                p1 as app.di7.J_2
                return Unit
            }
            21 -> {
                p1 as P0.h0_2
                return Unit
            }
            22 -> {
                p1 as P0.h0_2
                return Unit
            }
            23 -> {
                p1 as h1.u_2
                return Unit
            }
            24 -> {
                val list = p1 as List<*>
                // Slot order is float first, then boolean. True selects Vertical and false selects
                // Horizontal. A list shorter than two throws.
                val orientation = if (list[1] as Boolean) D.P0_2.Vertical else D.P0_2.Horizontal
                val floatValue = list[0] as Float
                return P.N0_2(orientation, floatValue)
            }
            25 -> {
                val builder = p1 as X3.i_2
                builder.a()
                return Unit
            }
            26 -> {
                val module = p1 as Module
                // The analytics declarations go into the same module before the definitions below.
                AnalyticsModule.declareAnalytics(module)
                // A single is created at most once per Koin container and then shared. The factory
                // entries below build a new instance on every resolution.
                module.single<AppStateSource>(definition = ServiceDefinitions(21) as Definition<AppStateSource>)
                module.single<NetworkStateSource>(definition = ServiceDefinitions(27) as Definition<NetworkStateSource>)
                module.single<DateStateSource>(definition = ServiceDefinitions(28) as Definition<DateStateSource>)
                module.factory<LocaleUpdater>(definition = ServiceDefinitions(14) as Definition<LocaleUpdater>)
                module.factory<ManagerFactory>(definition = ServiceDefinitions(15) as Definition<ManagerFactory>)
                module.single<RateReviewService>(definition = ServiceDefinitions(16) as Definition<RateReviewService>)
                module.single<BillingApi>(definition = ServiceDefinitions(17) as Definition<BillingApi>)
                module.single<AudioRecordManager>(definition = ServiceDefinitions(18) as Definition<AudioRecordManager>)
                module.single<AudioFocusManager>(definition = ServiceDefinitions(19) as Definition<AudioFocusManager>)
                module.single<MediaPlayerService>(definition = ServiceDefinitions(20) as Definition<MediaPlayerService>)
                module.single<ImageLoaderProvider>(definition = ServiceDefinitions(22) as Definition<ImageLoaderProvider>)
                module.single<VideoCreationService>(definition = ServiceDefinitions(23) as Definition<VideoCreationService>)
                module.single<StateHandlerImpl>(definition = ServiceDefinitions(24) as Definition<StateHandlerImpl>)
                    .binds(arrayOf<KClass<*>>(ScreenSpec::class, StateHandlerApi::class))
                module.single<AlarmManager>(definition = ServiceDefinitions(25) as Definition<AlarmManager>)
                module.single<FcmTokenFetcher>(definition = ServiceDefinitions(26) as Definition<FcmTokenFetcher>)
                return Unit
            }
            27 -> {
                val module = p1 as Module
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
                // All eight bound context types resolve to one shared AndroidContextProvider. Code
                // holding any of them sees the same state.
                module.single<AndroidContextProvider>(definition = KoinDefinitionFactory(14) as Definition<AndroidContextProvider>)
                    .binds(
                        arrayOf<KClass<*>>(
                            ContextHolder::class, ContextModuleApi::class, SystemContext::class,
                            ContextContract::class, StorageContext::class, MediaContext::class,
                            SettingsContext::class, NetworkContext::class
                        )
                    )
                module.single<AppLifecycleProvider>(definition = KoinDefinitionFactory(6) as Definition<AppLifecycleProvider>)
                    .binds(
                        arrayOf<KClass<*>>(
                            ActivityHolder::class, LifecycleSink::class, LifecycleSource::class,
                            LifecycleContract::class
                        )
                    )
                module.single<LanguageProvider>(definition = KoinDefinitionFactory(22) as Definition<LanguageProvider>)
                    .binds(arrayOf<KClass<*>>(CountryLocaleProvider::class, LanguageContract::class, SystemLocale::class))
                module.factory<ConfigProvider>(definition = KoinDefinitionFactory(11) as Definition<ConfigProvider>)
                module.factory<WorkManagerHolder>(definition = KoinDefinitionFactory(17) as Definition<WorkManagerHolder>)
                // This is a factory, so each resolution through any of the three resource
                // interfaces builds a separate AppResourcesProvider.
                module.factory<AppResourcesProvider>(definition = KoinDefinitionFactory(18) as Definition<AppResourcesProvider>)
                    .binds(
                        arrayOf<KClass<*>>(
                            StringResourcesProvider::class, DrawableResourcesProvider::class,
                            DimenResourcesProvider::class
                        )
                    )
                module.factory<WorkScheduler>(definition = KoinDefinitionFactory(12) as Definition<WorkScheduler>)
                module.factory<WorkCanceller>(definition = KoinDefinitionFactory(13) as Definition<WorkCanceller>)
                module.factory<WorkStatusReader>(definition = KoinDefinitionFactory(15) as Definition<WorkStatusReader>)
                // Unlike the work and permission entries around it, notifications are a single.
                // All three bound types share one helper.
                module.single<NotificationHelper>(definition = KoinDefinitionFactory(16) as Definition<NotificationHelper>)
                    .binds(
                        arrayOf<KClass<*>>(
                            NotificationSender::class, NotificationContract::class, NotificationPoster::class
                        )
                    )
                module.factory<AppPermissionProvider>(definition = KoinDefinitionFactory(21) as Definition<AppPermissionProvider>)
                    .binds(arrayOf<KClass<*>>(PermissionSource::class, PermissionContract::class))
                module.factory<LoggerProvider>(definition = KoinDefinitionFactory(9) as Definition<LoggerProvider>)
                    .binds(arrayOf<KClass<*>>(LoggerContract::class))
                // This is a factory, so AccountProvider, SessionContract and SessionSource each
                // get a new SessionProvider per resolution, not a shared one.
                module.factory<SessionProvider>(definition = KoinDefinitionFactory(5) as Definition<SessionProvider>)
                    .binds(arrayOf<KClass<*>>(AccountProvider::class, SessionContract::class, SessionSource::class))
                module.factory<ClientProvider>(definition = KoinDefinitionFactory(20) as Definition<ClientProvider>)
                module.factory<DisplayInfoProvider>(definition = KoinDefinitionFactory(19) as Definition<DisplayInfoProvider>)
                module.factory<LimitedEventsHolder>(definition = KoinDefinitionFactory(10) as Definition<LimitedEventsHolder>)
                // DeviceInfoContract is registered by its interface type directly, with no
                // implementation class named here.
                module.factory<DeviceInfoContract>(definition = KoinDefinitionFactory(4) as Definition<DeviceInfoContract>)
                return Unit
            }
            else -> {
                // Every caseIndex outside 0..28 lands here, including negative values.
                val module = p1 as Module
                module.factory<MainViewModel>(definition = KoinDefinitionFactory(23) as Definition<MainViewModel>)
                module.factory<DebugViewModel>(definition = KoinDefinitionFactory(24) as Definition<DebugViewModel>)
                return Unit
            }
        }
    }

}
