/*
 * Adds Koin dependency definitions through one callable object whose constructor index chooses
 * which bindings `invoke` adds to the Module it is given. Index 22 builds the main module. It
 * first includes modules made from ModuleDeclarations(8) and from instances 23 and 24 of this same
 * class. It then registers singletons and factories through the two private helpers, and ends with
 * alias bindings and view models written in the Koin DSL. The helpers build each BeanDefinition by
 * hand and pass it to ValueHelpers or FactoryRegistrar, and the file-level opt-in and suppressions
 * let this code touch Koin's internal members. Every definition here sits in the root scope with
 * no qualifier, so consumers resolve them by type alone.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di7

import app.billing3.PurchaseListenerRegistry as ConfigService20
import app.billing3.BillingManager as ConfigService21
import app.events.InappNotificationEventBus as CoreData23
import app.auth.JsonParser as SharedData8
import app.di8.ServiceDefinition
import app.feature.ProofViewModel as ExtraComponent18
import app.factory.FactoryRegistrar
import app.state.LimitedEventsHandler as CoreFeature14
import app.main.AudioQualityState as CoreFeature19
import app.state.BannerEventTracker as SharedFeature17
import app.state.SecureStorage as SharedFeature3
import app.html.WebViewEventInteractor as CoreHandler16
import app.html.GarmeLixInteractor as CoreHandler17
import app.manager.VideoCreatorDelegate as Interactor13
import app.manager.AppStateDelegate as Interactor3
import app.manager.NetworkStateDelegate as Interactor5
import app.manager.BillingDelegate as Interactor6
import app.manager.DateDelegate as Interactor7
import app.manager.RateUsDelegate as Interactor9
import app.platform.ScopesProvider2 as ListModel17
import modules.ModuleDeclarations
import resources.delegates.StringProvider as Screen14
import resources.delegates.DimenProvider as Screen15
import resources.delegates.DrawableProvider as Screen16
import app.emit.ValueHelpers
import app.services.AudioRecordProvider as ViewComponent10
import app.services.AudioFocusProvider as ViewComponent11
import app.services.VoicePlayProvider as ViewComponent12
import app.services.PhoneStateProvider as ViewComponent4
import app.image.ImageLoaderProvider as ViewComponent8
import kotlin.reflect.KClass
import app.di7.DefinitionDispatcher as FactoryDefinitions
import app.di8.DefinitionDispatcher as CoreDispatcher
import app.di4.DefinitionDispatcher as SupportDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry
// The registered types: each placeholder is the type its definition builds (the interface its consumers
// resolve where the class implements one).
import app.main.AudioPlayerState as CoreService0
import app.main.BillingClient as CoreService1
import app.main.LyricsGenerator as CoreService2
import app.main.LangSyncHandler as CoreService3
import app.main.DebugScreenInteractor as CoreService4
import app.main.ExploreInteractor as CoreService5
import app.main.StylesInteractor as CoreService6
import app.main.ArtistRepository as CoreService7
import app.main.PlaybackListener as CoreService9
import app.main.ViewEventSink as CoreService8
import app.main.Database as CoreService10
import app.main.AlbumRepository as CoreService11
import app.main.PrepareDataInteractor as CoreService12
import app.main.PermissionInteractor as CoreService13
import app.main.GenerationCountersHolder as CoreService15
import app.main.SettingsStateLoader as CoreService18
import tokens.TokensViewModel as CoreService20
import app.main.AnalyticsInteractor as CoreService21
import app.main.AppDependencies2 as CoreService22
import app.main.CoverMarker as CoreService24
import app.main.SessionDependencies as CoreService25
import app.main.ConfigSource as CoreService26
import app.main.ReadOnlyStateContract as CoreService27
import app.main.StateHolderContract as CoreService28
import app.main.ScreenStateListener as CoreService29
import app.main.ReminderScheduler as SupportService24
import app.main.CartStore as SupportService25
import app.main.ResourcesInteractor as SupportService26
import app.main.SettingsSource as SupportService27
import app.main.SettingsRepository as SupportService28
import app.main.StartupInteractor as SupportService29
import app.main.FeatureFlagInteractor as SharedService0
import app.main.VoiceInteractor as SharedService1
import app.main.SingerInteractor as SharedService2
import app.main.MarkCoverConsentShown as SharedService4
import app.main.AudioRecordInteractor as SharedService5
import app.main.MediaMarker as SharedService6
import app.main.ContactsSource as SharedService7
import app.main.FcmRegistrar as SharedService9
import app.main.ConsentController as SharedService10
import app.main.DatabaseInfoDelegate as SharedService11
import app.main.DebugRepositoryContract as SharedService12
import app.main.PremiumInteractor as SharedService13
import app.main.ViewEventSource as SharedService14
import app.main.SettingsSink as SharedService15
import app.main.StateHolderAlpha as SharedService16
import app.main.PlaybackController as SharedService18
import app.main.StateHolderGamma as SharedService19
import app.main.RateReviewHandler as SharedService20

/**
 * Koin module declarations: 22 the core module (with 23 and 24 included), 25 and the else branch. The text
 * style savers' restore functions that R8 merged into the same class are TextStyleRestorers.
 */
class KoinDefinitions(val index: Int) : Function1<Any?, Any?> {

	/**
	 * Fills the main module and is reached only from `invoke` with index 22. Each line picks a
	 * lifetime twice: once by the helper it calls and once by the Kind it passes. On every line
	 * here the two agree, so a binding whose lifetime changes needs both switched together.
	 */
	private fun defineCoreModule(module: Module) {
		// Definitions registered under the root scope qualifier are visible from Koin's global
		// scope rather than from a child scope.
		val scope = ScopeRegistry.rootScopeQualifier
		val single = Kind.Singleton
		val factory = Kind.Factory
		// The included module is built by org.koin.dsl.module with createdAtStart set to false,
		// and it loads together with the module passed in here.
		module.includes(org.koin.dsl.module(false, ModuleDeclarations(8) as Module.() -> Unit))
		// KoinDefinitions implements Function1<Any?, Any?>, so this cast to a Module receiver
		// lambda holds at run time. Koin then calls `invoke` on the new Module, and index 23 adds
		// that branch's factories, including its own nested include.
		module.includes(org.koin.dsl.module(false, KoinDefinitions(23) as Module.() -> Unit))
		module.includes(org.koin.dsl.module(false, KoinDefinitions(24) as Module.() -> Unit))
		// Singleton bindings are built on first resolution. If the module carries the
		// createdAtStart flag, registerSingle queues them for eager creation instead.
		module.registerSingle(CoreService25::class, scope, null, CoreDispatcher(25), single)
		module.registerSingle(SupportService28::class, scope, null, SupportDispatcher(28, 0.toByte()), single)
		module.registerSingle(CoreService9::class, scope, null, CoreDispatcher(9), single)
		// This one CoreService21 instance is also handed out as AnalyticUserPropertiesInteractor
		// by an alias further down.
		module.registerSingle(CoreService21::class, scope, null, CoreDispatcher(21), single)
		module.registerSingle(SharedFeature3::class, scope, null, ServiceDefinition(3), single)
		module.registerSingle(SharedService10::class, scope, null, ServiceDefinition(10), single)
		// Factory bindings build a new object on each get, so state held inside one is not shared
		// between the consumers that resolve it.
		module.registerFactory(SharedService11::class, scope, null, ServiceDefinition(11), factory)
		module.registerFactory(SharedService12::class, scope, null, ServiceDefinition(12), factory)
		// The same SharedService13 singleton is served later as PremiumStatusChecker.
		module.registerSingle(SharedService13::class, scope, null, ServiceDefinition(13), single)
		module.registerSingle(SharedService14::class, scope, null, ServiceDefinition(14), single)
		module.registerSingle(SharedService6::class, scope, null, ServiceDefinition(6), single)
		module.registerSingle(SharedService15::class, scope, null, ServiceDefinition(15), single)
		module.registerSingle(SharedService16::class, scope, null, ServiceDefinition(16), single)
		module.registerSingle(SharedService18::class, scope, null, ServiceDefinition(18), single)
		module.registerSingle(SharedService19::class, scope, null, ServiceDefinition(19), single)
		module.registerSingle(SharedService20::class, scope, null, ServiceDefinition(20), single)
		// All five SupportDispatcher factories pass the byte argument 0. SupportService28 above is
		// the only SupportDispatcher binding registered as a singleton.
		module.registerFactory(SupportService24::class, scope, null, SupportDispatcher(24, 0.toByte()), factory)
		module.registerFactory(SupportService25::class, scope, null, SupportDispatcher(25, 0.toByte()), factory)
		module.registerFactory(SupportService26::class, scope, null, SupportDispatcher(26, 0.toByte()), factory)
		module.registerFactory(SupportService27::class, scope, null, SupportDispatcher(27, 0.toByte()), factory)
		module.registerFactory(SupportService29::class, scope, null, SupportDispatcher(29, 0.toByte()), factory)
		module.registerSingle(CoreService0::class, scope, null, CoreDispatcher(0), single)
		module.registerSingle(CoreService1::class, scope, null, CoreDispatcher(1), single)
		module.registerSingle(CoreService2::class, scope, null, CoreDispatcher(2), single)
		module.registerFactory(CoreService3::class, scope, null, CoreDispatcher(3), factory)
		module.registerFactory(CoreService4::class, scope, null, CoreDispatcher(4), factory)
		module.registerFactory(CoreService5::class, scope, null, CoreDispatcher(5), factory)
		module.registerFactory(CoreService6::class, scope, null, CoreDispatcher(6), factory)
		module.registerSingle(CoreService7::class, scope, null, CoreDispatcher(7), single)
		module.registerSingle(CoreService8::class, scope, null, CoreDispatcher(8), single)
		module.registerSingle(CoreService10::class, scope, null, CoreDispatcher(10), single)
		module.registerSingle(CoreService11::class, scope, null, CoreDispatcher(11), single)
		module.registerFactory(CoreService12::class, scope, null, CoreDispatcher(12), factory)
		module.registerFactory(CoreService13::class, scope, null, CoreDispatcher(13), factory)
		module.registerSingle(CoreService15::class, scope, null, CoreDispatcher(15), single)
		// CoreHandler16 is a factory while CoreHandler17 on the next line is a singleton, so only
		// the second keeps one shared instance.
		module.registerFactory(CoreHandler16::class, scope, null, CoreDispatcher(16), factory)
		module.registerSingle(CoreHandler17::class, scope, null, CoreDispatcher(17), single)
		module.registerSingle(CoreService18::class, scope, null, CoreDispatcher(18), single)
		module.registerFactory(CoreFeature19::class, scope, null, CoreDispatcher(19), factory)
		module.registerSingle(CoreService20::class, scope, null, CoreDispatcher(20), single)
		module.registerSingle(CoreService22::class, scope, null, CoreDispatcher(22), single)
		module.registerSingle(CoreData23::class, scope, null, CoreDispatcher(23), single)
		module.registerSingle(CoreService24::class, scope, null, CoreDispatcher(24), single)
		module.registerSingle(CoreService26::class, scope, null, CoreDispatcher(26), single)
		module.registerSingle(CoreService27::class, scope, null, CoreDispatcher(27), single)
		module.registerSingle(CoreService28::class, scope, null, CoreDispatcher(28), single)
		module.registerSingle(CoreService29::class, scope, null, CoreDispatcher(29), single)
		module.registerSingle(SharedService0::class, scope, null, ServiceDefinition(0), single)
		module.registerSingle(SharedService1::class, scope, null, ServiceDefinition(1), single)
		module.registerSingle(SharedService2::class, scope, null, ServiceDefinition(2), single)
		module.registerSingle(SharedService4::class, scope, null, ServiceDefinition(4), single)
		module.registerSingle(SharedService5::class, scope, null, ServiceDefinition(5), single)
		module.registerSingle(SharedService7::class, scope, null, ServiceDefinition(7), single)
		module.registerSingle(SharedData8::class, scope, null, ServiceDefinition(8), single)
		module.registerFactory(SharedService9::class, scope, null, ServiceDefinition(9), factory)
		// The same instances under the types their consumers ask for.
		module.factory<app.main.GDPRInteractor> { get<CoreService9>() as app.main.GDPRInteractor }
		// Each alias is a factory that re-resolves its source type and casts the result. For
		// example, resolving MandatoryEventsInteractor calls get<SharedService10>(), which returns
		// the one SharedService10 singleton, so both types reach the same object. The cast is
		// checked only when the alias is requested, so a source class that stops implementing the
		// target fails at that moment with ClassCastException, not at startup.
		module.factory<app.main.MandatoryEventsInteractor> { get<SharedService10>() as app.main.MandatoryEventsInteractor }
		module.factory<app.main.PremiumStatusChecker> { get<SharedService13>() as app.main.PremiumStatusChecker }
		module.factory<app.state.AnalyticUserPropertiesInteractor> { get<CoreService21>() as app.state.AnalyticUserPropertiesInteractor }
		// There is no cast here, so SharedService16 itself must be a FavoritesRepository subtype
		// for this line to compile.
		module.factory<app.main.FavoritesRepository> { get<SharedService16>() }
		module.factory<app.main.ToastInteractor> { get<SharedService6>() as app.main.ToastInteractor }
		module.factory<app.main.PlaybackMarker> { get<SharedService4>() as app.main.PlaybackMarker }
		// PlaybackMarker and CoverInteractor both come from the SharedService4 singleton, so the
		// two interfaces share one object and its state.
		module.factory<app.main.CoverInteractor> { get<SharedService4>() as app.main.CoverInteractor }
		// The cover screen's (SingerRoute) and the cover tutorial's view models.
		module.factory { app.audiorecord.work.CoverViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
		// The eleven constructor arguments above and the two here are filled by get(), with each
		// type inferred from the constructor parameter. Each type needs a binding in the
		// container, or Koin throws when the view model is created.
		module.factory { app.cover.CoverViewModel(get(), get()) }
		module.factory { interactors.ContentDataInteractor(get()) }
		// CoreService13 is registered as a factory, so unlike the singleton aliases each
		// BillingRepository lookup builds a fresh CoreService13.
		module.factory<app.main.BillingRepository> { get<CoreService13>() }
		module.factory<app.main.ProfileInteractor> { get<CoreService26>() as app.main.ProfileInteractor }
		// ErrorsBottomSheetInteractor, LibraryRepository and, further down, EventHub all resolve
		// to the single SharedService15 instance, each through its own cast.
		module.factory<app.main.ErrorsBottomSheetInteractor> { get<SharedService15>() as app.main.ErrorsBottomSheetInteractor }
		module.factory<app.main.LibraryRepository> { get<SharedService15>() as app.main.LibraryRepository }
		module.factory<app.main.LyricsGeneratorStore> { get<CoreService2>() as app.main.LyricsGeneratorStore }
		// MusicLibraryCoordinator here and MusicInteractor below both cast the same CoreService7
		// singleton.
		module.factory<app.main.MusicLibraryCoordinator> { get<CoreService7>() as app.main.MusicLibraryCoordinator }
		// This is a single, not a factory. One StylesViewModel is created on first request, and
		// every later request gets that same instance along with its state.
		module.single { app.main.StylesViewModel(get(), get(), get(), get()) }
		module.factory<app.main.MusicGenerationInteractor> { get<CoreService11>() as app.main.MusicGenerationInteractor }
		// There is no cast, so SharedService19 must itself be a PlayerBottomSheetInteractor.
		module.factory<app.main.PlayerBottomSheetInteractor> { get<SharedService19>() }
		module.factory<app.main.ProfilePrefsInteractor> { get<CoreService27>() as app.main.ProfilePrefsInteractor }
		module.factory<domain.PlayerInteractor> { get<CoreService8>() as domain.PlayerInteractor }
		module.factory<app.main.ProofInteractor> { get<CoreService29>() as app.main.ProofInteractor }
		module.factory<app.main.VoiceMusicGenerationInteractor> { get<SharedService1>() as app.main.VoiceMusicGenerationInteractor }
		module.factory<app.main.DownloadCallback> { get<SharedService20>() as app.main.DownloadCallback }
		// SupportService25 is a factory, so each NotificationInteractor is a new object. The same
		// holds for PlaybackState and AppLinksProvider, which come from the SupportService26 and
		// SupportService27 factories.
		module.factory<domain.NotificationInteractor> { get<SupportService25>() as domain.NotificationInteractor }
		module.factory<app.main.LanguageLocaleSync> { get<SharedService14>() as app.main.LanguageLocaleSync }
		module.factory<app.main.BottomSheetActionInteractor> { get<SharedService18>() as app.main.BottomSheetActionInteractor }
		module.factory<app.main.MusicInteractor> { get<CoreService7>() as app.main.MusicInteractor }
		module.factory<app.main.AuthInteractor> { get<CoreService24>() as app.main.AuthInteractor }
		module.factory<app.main.PlaybackState> { get<SupportService26>() as app.main.PlaybackState }
		module.factory<app.main.AppLinksProvider> { get<SupportService27>() as app.main.AppLinksProvider }
		module.factory { app.tutorial.MarkOnboardTutorialAsCompleted(get()) }
		// BannerViewModel's use cases: the trial check (its ProductRepository argument), the purchase flow, the page's
		// injected data, the onboarding's shown mark, the locale's tag and the price formatting.
		module.factory { app.billing.CanUseTrial(get(), get()) }
		// This class is also served as ProductCollector further down. Because it is a factory,
		// that alias gets a new instance on each resolution too.
		module.factory { app.billing.CollectPurchaseSomeProduct(get(), get()) }
		module.factory { app.bannerinject.GetBannerInjectData(get()) }
		module.factory { app.usecases.MarkOnboardingAsShown(get()) }
		// This constructor takes no dependencies, so the factory simply calls it on each request.
		module.factory { app.usecases.GetCurrentLocaleLanguageTag() }
		module.factory { app.pricing.BannerPriceFormatterProvider() }
		// The main view model's image cache: nothing reads a member of it.
		module.single<app.data.ImageCache> { object : app.data.ImageCache {} }
		// The main view model's session interactor: nothing reads a member of it.
		module.single<app.main.SessionInteractor> { object : app.main.SessionInteractor {} }
		// The proof view model's banner events tracker: nothing reads a member of it.
		module.single<app.state.MediaStore2> { object : app.state.MediaStore2 {} }
		// ProductCollector re-resolves the CollectPurchaseSomeProduct factory without a cast, so
		// that class must implement ProductCollector, and each lookup builds a new one.
		module.factory<app.billing2.ProductCollector> { get<app.billing.CollectPurchaseSomeProduct>() }
		module.factory<app.main.EventHub> { get<SharedService15>() as app.main.EventHub }
		// Resolves DeviceInfoInteractor from the container and casts it. The cast is checked only
		// when DeviceInfoDependencies is requested.
		module.factory<app.flow.network.DeviceInfoDependencies> { get<app.flow.network.DeviceInfoInteractor>() as app.flow.network.DeviceInfoDependencies }
	}

	/**
	 * Builds the bean definition and registers it through ValueHelpers.registerSingle, so one instance is
	 * shared per Koin container.
	 */
	private fun Module.registerSingle(clazz: KClass<*>, scope: Qualifier, qualifier: Qualifier?, definition: Definition<Any?>, kind: Kind) {
		// The arguments are scope, primary type, qualifier, creating function, kind and an empty
		// list of secondary types. The binding therefore answers only to clazz, which is why
		// defineCoreModule adds separate alias factories for the other interfaces.
		val key = BeanDefinition(scope, clazz, qualifier, definition, kind, emptyList())
		val factory = ValueHelpers.registerSingle(key, this)
		// `_createdAtStart` holds the flag given when this Module was built. Only when it is set
		// is the singleton queued for creation as Koin starts; otherwise it is built on first get.
		if (_createdAtStart) {
			prepareForCreationAtStart(factory)
		}
		KoinDefinition(this, factory)
	}

	/**
	 * Registers through FactoryRegistrar, so each resolution calls the definition again and yields
	 * a new instance.
	 */
	private fun Module.registerFactory(clazz: KClass<*>, scope: Qualifier, qualifier: Qualifier?, definition: Definition<Any?>, kind: Kind) {
		val key = BeanDefinition(scope, clazz, qualifier, definition, kind, emptyList())
		// No createdAtStart check is made here, because a factory builds on demand and so has
		// nothing to create at startup.
		val factory = FactoryRegistrar.register(key, this)
		KoinDefinition(this, factory)
	}

	/**
	 * Each case expects a Koin Module and returns Unit; a mismatched argument type fails with
	 * ClassCastException before anything is registered.
	 */
	override fun invoke(uriProviderDefinition: Any?): Any {
		// Indexes 22 to 25 have their own branches. Any other value, such as 0 or 26, falls into
		// the else branch.
		when (index) {
			22 -> {
				// defineCoreModule returns Unit, which becomes the result of `invoke` just like
				// the explicit `return Unit` in the other branches.
				return defineCoreModule(uriProviderDefinition as Module)
			}
			23 -> {
				val definitionsModule = uriProviderDefinition as Module
				val scope = ScopeRegistry.rootScopeQualifier
				val factory = Kind.Factory
				// Every binding in this branch is a root-scope factory, so each resolution of
				// these types builds a new instance through FactoryDefinitions with the matching
				// index.
				definitionsModule.registerFactory(Screen14::class, scope, null, FactoryDefinitions(14), factory)
				definitionsModule.registerFactory(Screen15::class, scope, null, FactoryDefinitions(15), factory)
				definitionsModule.registerFactory(Screen16::class, scope, null, FactoryDefinitions(16), factory)
				definitionsModule.registerFactory(ListModel17::class, scope, null, FactoryDefinitions(17), factory)
				definitionsModule.registerFactory(Interactor3::class, scope, null, FactoryDefinitions(3), factory)
				definitionsModule.registerFactory(Interactor5::class, scope, null, FactoryDefinitions(5), factory)
				definitionsModule.registerFactory(Interactor6::class, scope, null, FactoryDefinitions(6), factory)
				definitionsModule.registerFactory(Interactor7::class, scope, null, FactoryDefinitions(7), factory)
				definitionsModule.registerFactory(ViewComponent8::class, scope, null, FactoryDefinitions(8), factory)
				definitionsModule.registerFactory(Interactor9::class, scope, null, FactoryDefinitions(9), factory)
				definitionsModule.registerFactory(ViewComponent10::class, scope, null, FactoryDefinitions(10), factory)
				definitionsModule.registerFactory(ViewComponent11::class, scope, null, FactoryDefinitions(11), factory)
				definitionsModule.registerFactory(ViewComponent12::class, scope, null, FactoryDefinitions(12), factory)
				definitionsModule.registerFactory(Interactor13::class, scope, null, FactoryDefinitions(13), factory)
				definitionsModule.registerFactory(ViewComponent4::class, scope, null, FactoryDefinitions(4), factory)
				// Adds ModuleDeclarations(9) as a module included in this one. Loading the main
				// module thus reaches it through two levels of includes: index 22 includes 23, and
				// 23 includes this.
				definitionsModule.includes(org.koin.dsl.module(false, ModuleDeclarations(9) as Module.() -> Unit))
				// CoreFeature14 is built by CoreDispatcher from app.di8, not by the
				// FactoryDefinitions dispatcher from app.di7 used for the other bindings in this
				// branch.
				definitionsModule.registerFactory(CoreFeature14::class, scope, null, CoreDispatcher(14), factory)
				return Unit
			}
			24 -> {
				val definitionsModule = uriProviderDefinition as Module
				// Adds a single factory, SharedFeature17. The main module reaches it through its
				// include of KoinDefinitions(24).
				definitionsModule.registerFactory(SharedFeature17::class, ScopeRegistry.rootScopeQualifier, null, ServiceDefinition(17), Kind.Factory)
				return Unit
			}
			25 -> {
				val definitionsModule = uriProviderDefinition as Module
				// Registers ExtraComponent18 as a factory built by FactoryDefinitions(18). Unlike
				// 23 and 24, defineCoreModule does not include this index.
				definitionsModule.registerFactory(ExtraComponent18::class, ScopeRegistry.rootScopeQualifier, null, FactoryDefinitions(18), Kind.Factory)
				return Unit
			}
			else -> {
				// Any index other than 22 to 25 lands here. For example, KoinDefinitions(0) and
				// KoinDefinitions(26) both add just ConfigService20 and ConfigService21 as
				// singletons. Because both go through registerSingle, they follow the module's
				// createdAtStart flag.
				val definitionsModule = uriProviderDefinition as Module
				val scope = ScopeRegistry.rootScopeQualifier
				val single = Kind.Singleton
				definitionsModule.registerSingle(ConfigService20::class, scope, null, FactoryDefinitions(20), single)
				definitionsModule.registerSingle(ConfigService21::class, scope, null, FactoryDefinitions(21), single)
				return Unit
			}
		}
	}
}
