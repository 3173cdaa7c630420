/*
 * Registers Koin dependency definitions into whichever Module is passed in, with the set chosen by
 * the integer given at construction. Each branch builds a BeanDefinition, which pairs a primary
 * type with a provider object. The branch then registers it as a factory (a new instance on every
 * lookup) or a single (one shared instance). Some registrations are wrapped in KoinDefinition so
 * binds can add extra lookup types. Single registrations are also queued for eager creation when
 * the module asks for it. One branch pulls in another instance of this class through includes, so
 * both sets load together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.main

import analytics.AmplitudeAnalytics
import analytics.FirebaseTracker
import app.analytics.events.AnalyticsGateway
import app.analytics.events.BannerEvents
import app.analytics.events.BottomSheetLogger
import app.analytics.events.ConfigStore
import app.analytics.events.ConsentFormLogger
import app.analytics.events.Dispatcher
import app.analytics.events.EventsTracker
import app.analytics.events.LoginLogger
import app.analytics.events.MiscEvents
import app.analytics.events.OnboardingLogger
import app.analytics.events.PlayModeEvents
import app.analytics.events.ProfileEvents
import app.analytics.events.ProfileLogger
import app.analytics.events.RecordStartEvents
import app.analytics.events.ReviewLogger
import analytics.TrackerTutorial
import app.analytics.events.TextLogger
import analytics2.Analytics
import analytics2.ErrorReporter
import app.auth.AuthRepository
import app.billing2.CompositeStub
import app.billing2.FileCache
import app.billing2.ProductCallbacks
import app.billing2.ProductListener
import app.billing2.ProductMapper
import app.billing2.ProductObserver
import app.billing2.ProductSink
import app.billing2.ProductSource
import app.billing2.ProductStore
import app.billing2.SubsProductSource
import app.billing2.InAppPurchaseSource
import app.billing2.SubsPurchaseProcessor
import app.billing2.SubsPurchaseVerifier
import app.tagger.DataSource
import app.data2.MusicPublicityRepository
import app.di10.ModuleDefinition
import app.di11.ServiceFactory
import app.di7.DefinitionDispatcher
import app.di9.DefinitionFactory
import app.factory.FactoryRegistrar
import app.flow.network.AppStateUseCase
import app.flow.network.AppStateDependencies
import app.flow.network.FtpConfigDependencies
import app.flow.network.NetworkCache
import app.flow.network.NetworkLogger
import app.flow.network.FirstLaunchInteractor
import app.flow.network.RemoteConfigDependencies
import googlesignin.GoogleSignInHelper
import app.music2.MusicOptionsEditor
import app.music2.MusicOptionsProvider
import app.profile.ProfileViewModel
import app.recording.DelegatingMusicPlayer
import app.recording.MusicPlayer
import app.recording.PlayerWrapper
import app.recording2.RecordCreateViewModel
import settings.SettingsViewModel
import app.signin.SignInRepository
import providers.ServerClientIdProvider
import app.emit.ValueHelpers
import tutorial.TutorialViewModel
import app.analytics.Indexer
import analytics.AppsFlyerTracker
import app.voice.jobs.VoiceRecordViewModel
import kotlin.reflect.KClass
import app.flow.network.AppStateProvider
import app.flow.network.AudioFocusInteractor
import app.flow.network.ContextProvider
import app.flow.network.DeviceInfoInteractor
import app.flow.network.DeviceInfoProvider
import app.flow.network.DeviceRestrictionInteractor
import app.flow.network.NetworkAvailabilityChecker
import app.flow.network.PremiumDependencies
import app.flow.network.ProfileDependencies
import notifications.NotificationPermissionMarkAsShown
import notifications.NotificationPermissionWasShown
import app.tutorial2.AppStateRepository
import app.tutorial2.FirstLaunchWriter
import app.tutorial2.TutorialGroupAssigner
import app.tutorial2.FirstLaunchReader
import org.koin.core.definition.Definition
import app.control.MainFunction
import app.control.MainFunctionInstaller
import app.control.PlayerController
import app.control.PlayerStateProvider
import app.control.NotifyAware
import app.notification.NotifyAwareImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.binds

/**
 * Koin module declarations, one case a module (2-6, 8, 14-16, and 17 as the else branch, as R8 laid out the
 * merged class). The other lambdas R8 merged into the same class (a tokens sum and Compose animation
 * internals) are MergedAnimationLambdas.
 */
class KoinModuleLambdas(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Acts as the body of a Module.() -> Unit declaration: p1 is the Module being filled, and the
     * result is always Unit. Every branch casts p1 to Module first, so a non-Module argument fails
     * with ClassCastException before anything is registered. Because Koin invokes provider objects
     * only when a type is resolved, the order of registrations within a branch does not decide the
     * order in which instances are built.
     */
    override fun invoke(p1: Any?): Any? {
        val o = p1
        // Only the listed indices have their own branch; every other value, including the 17
        // constructed in case 16, runs the else branch.
        when (caseIndex) {
            // Billing, network, app-state and device bindings. All use Kind.Factory except
            // RemoteConfigDependencies, so each lookup of the other types builds a fresh object
            // through its provider.
            2 -> {
                val module = o as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                // The arguments are, in order: the root scope, the primary type, a null qualifier,
                // the provider, the kind and the extra types. With the qualifier null, the type
                // alone is the lookup key. Creating the KoinDefinition and dropping it registers
                // nothing further; it only matters where binds is chained.
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, CompositeStub::class, null, DefinitionFactory(11), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition, module))
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductSink::class, null, DefinitionFactory(12), kind, secondaryTypes)
                // binds adds SubsPurchaseProcessor as a second key for the same definition.
                // Because this definition is a factory, resolving SubsPurchaseProcessor builds a
                // new instance from DefinitionFactory(12), just as resolving ProductSink does.
                KoinDefinition(module, FactoryRegistrar.register(definition1, module)).binds(arrayOf<KClass<*>>(SubsPurchaseProcessor::class))
                val definition2 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SubsProductSource::class, null, DefinitionFactory(14), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition2, module))
                val definition3 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductSource::class, null, DefinitionFactory(15), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition3, module))
                val definition4 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductMapper::class, null, DefinitionFactory(16), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition4, module))
                val definition5 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductListener::class, null, DefinitionFactory(17), kind, secondaryTypes)
                // Resolving InAppPurchaseSource yields a new instance from the ProductListener
                // provider, not a separate definition.
                KoinDefinition(module, FactoryRegistrar.register(definition5, module)).binds(arrayOf<KClass<*>>(InAppPurchaseSource::class))
                val definition6 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductObserver::class, null, DefinitionFactory(18), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition6, module))
                val definition7 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductCallbacks::class, null, DefinitionFactory(19), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition7, module))
                val definition8 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProductStore::class, null, DefinitionFactory(20), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition8, module))
                val definition9 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FileCache::class, null, DefinitionFactory(21), kind, secondaryTypes)
                // SubsPurchaseVerifier lookups are served by the FileCache definition, a new
                // instance each time.
                KoinDefinition(module, FactoryRegistrar.register(definition9, module)).binds(arrayOf<KClass<*>>(SubsPurchaseVerifier::class))
                val definition10 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, NetworkAvailabilityChecker::class, null, DefinitionFactory(2), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition10, module))
                // This provider comes from DefinitionDispatcher and is cast to Definition<Any?> to
                // fit the BeanDefinition type. From here on, the DefinitionDispatcher providers
                // are interleaved with DefinitionFactory ones without regard to index order.
                val definition11 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppStateProvider::class, null, DefinitionDispatcher(24) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition11, module))
                // The name is written out in full because the simple name ConfigStore is imported
                // from app.analytics.events. These are two distinct keys, and this one does not
                // collide with the ConfigStore registered in the else branch.
                val definition12 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, app.flow.network.ConfigStore::class, null, DefinitionFactory(3), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition12, module))
                val definition13 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ContextProvider::class, null, DefinitionFactory(4), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition13, module))
                val definition14 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, CompositeStub::class, null, DefinitionFactory(5), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition14, module))
                val definition15 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, NetworkCache::class, null, DefinitionFactory(6), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition15, module))
                val definition16 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FirstLaunchInteractor::class, null, DefinitionFactory(7), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition16, module))
                val definition17 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, NotificationPermissionMarkAsShown::class, null, DefinitionFactory(8), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition17, module))
                val definition18 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, NotificationPermissionWasShown::class, null, DefinitionFactory(9), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition18, module))
                // Kind.Singleton is passed explicitly here, overriding the branch's Factory kind.
                // One RemoteConfigDependencies instance is therefore shared by every consumer.
                val definition19 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, RemoteConfigDependencies::class, null, DefinitionFactory(10), Kind.Singleton, secondaryTypes)
                val factory19 = ValueHelpers.registerSingle(definition19, module)
                // _createdAtStart is the module-wide flag set when the module is created with
                // createdAtStart. Only when it is true is the single queued for creation as soon
                // as Koin finishes loading modules; otherwise it is built on first lookup.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory19)
                }
                // The KoinDefinition is built and dropped because no extra types are bound to this
                // single.
                KoinDefinition(module, factory19)
                val definition20 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AuthRepository::class, null, DefinitionFactory(13), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition20, module))
                val definition21 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppStateUseCase::class, null, DefinitionFactory(22), kind, secondaryTypes)
                // AppStateDependencies becomes an alias of the AppStateUseCase factory definition.
                KoinDefinition(module, FactoryRegistrar.register(definition21, module)).binds(arrayOf<KClass<*>>(AppStateDependencies::class))
                val definition22 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PremiumDependencies::class, null, DefinitionFactory(23), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition22, module))
                val definition23 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppStateRepository::class, null, DefinitionFactory(24), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition23, module))
                val definition24 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TutorialGroupAssigner::class, null, DefinitionFactory(25), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition24, module))
                val definition25 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FirstLaunchReader::class, null, DefinitionFactory(26), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition25, module))
                val definition26 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FirstLaunchWriter::class, null, DefinitionFactory(27), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition26, module))
                val definition27 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DeviceRestrictionInteractor::class, null, DefinitionFactory(28), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition27, module))
                val definition28 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicPublicityRepository::class, null, DefinitionDispatcher(22) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition28, module))
                val definition29 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicOptionsProvider::class, null, DefinitionDispatcher(23) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition29, module))
                val definition30 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicOptionsEditor::class, null, DefinitionDispatcher(25) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition30, module))
                val definition31 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfileDependencies::class, null, DefinitionDispatcher(26) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition31, module))
                val definition32 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FtpConfigDependencies::class, null, DefinitionDispatcher(27) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition32, module))
                val definition33 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DeviceInfoInteractor::class, null, DefinitionDispatcher(28) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition33, module))
                val definition34 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DeviceInfoProvider::class, null, DefinitionDispatcher(29) as Definition<Any?>, kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition34, module))
                // The providers for AudioFocusInteractor and NetworkLogger are DefinitionFactory
                // instances constructed with 0 and 1. The integer is the only thing that differs
                // among the DefinitionFactory providers used in this branch.
                val definition35 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AudioFocusInteractor::class, null, DefinitionFactory(0), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition35, module))
                val definition36 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, NetworkLogger::class, null, DefinitionFactory(1), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition36, module))
                // Returning Unit matches the Module.() -> Unit shape expected by Koin's module
                // builder.
                return Unit
            }
            // Two view models, both factories, so each screen that resolves one receives its own
            // instance.
            3 -> {
                val module = o as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SettingsViewModel::class, null, DefinitionFactory(29), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition, module))
                // This provider is a ModuleDefinition rather than a DefinitionFactory; the two
                // view models in this branch use different provider classes.
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfileViewModel::class, null, ModuleDefinition(0), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition1, module))
                return Unit
            }
            // A single registration: one DataSource instance for the whole Koin container, queued
            // eagerly only if the module's createdAtStart flag is set.
            4 -> {
                val module = o as Module
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DataSource::class, null, ModuleDefinition(2), Kind.Singleton, emptyList<KClass<*>>())
                val factory = ValueHelpers.registerSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                // The KoinDefinition is discarded because DataSource gets no extra bound types.
                KoinDefinition(module, factory)
                return Unit
            }
            // Registers nothing. The cast still runs, so a non-Module argument fails here too;
            // loading this module adds no definitions.
            5 -> {
                val module = o as Module
                return Unit
            }
            // A factory, so every lookup of TutorialViewModel constructs a new one from
            // ModuleDefinition(4).
            6 -> {
                val module = o as Module
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TutorialViewModel::class, null, ModuleDefinition(4), Kind.Factory, emptyList<KClass<*>>())
                KoinDefinition(module, FactoryRegistrar.register(definition, module))
                return Unit
            }
            // Player-related singletons. The same shared instance answers every type bound to each
            // definition.
            8 -> {
                val module = o as Module
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                // PlayerWrapper is one shared instance, created at start only if the module's
                // createdAtStart flag is set.
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PlayerWrapper::class, null, ModuleDefinition(5), kind, secondaryTypes)
                val factory = ValueHelpers.registerSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicPlayer::class, null, ModuleDefinition(6), kind, secondaryTypes)
                val factory1 = ValueHelpers.registerSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                // Resolving MainFunctionInstaller, MainFunction or PlayerController returns the
                // very object that MusicPlayer resolves to. This holds because the definition is a
                // single with those three types as extra keys, so state set through one interface
                // is visible through the others.
                KoinDefinition(module, factory1).binds(arrayOf<KClass<*>>(MainFunctionInstaller::class, MainFunction::class, PlayerController::class))
                val definition2 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DelegatingMusicPlayer::class, null, ModuleDefinition(7), kind, secondaryTypes)
                val factory2 = ValueHelpers.registerSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                // PlayerStateProvider lookups return the shared DelegatingMusicPlayer instance, a
                // separate single from MusicPlayer.
                KoinDefinition(module, factory2).binds(arrayOf<KClass<*>>(PlayerStateProvider::class))
                // The context MusicPlayer and the media session service resolve as NotifyAware (no other module has it).
                module.single<NotifyAware> { NotifyAwareImpl(androidContext()) }
                // This registration uses the DSL form, where single defaults to lazy creation
                // unless the module is createdAtStart. androidContext() is only called when
                // NotifyAware is first resolved, and Koin fails that lookup if no Android context
                // was given at startup.
                return Unit
            }
            // Recording screen view models, both factories, each built on demand from its
            // ModuleDefinition provider.
            14 -> {
                val module = o as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, RecordCreateViewModel::class, null, ModuleDefinition(10), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition, module))
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, VoiceRecordViewModel::class, null, ModuleDefinition(11), kind, secondaryTypes)
                KoinDefinition(module, FactoryRegistrar.register(definition1, module))
                return Unit
            }
            // Sign-in singletons. Both follow the module's createdAtStart flag for eager creation.
            15 -> {
                val module = o as Module
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, GoogleSignInHelper::class, null, ModuleDefinition(12), kind, secondaryTypes)
                val factory = ValueHelpers.registerSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SignInRepository::class, null, ModuleDefinition(13), kind, secondaryTypes)
                val factory1 = ValueHelpers.registerSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                // ServerClientIdProvider resolves to the same SignInRepository singleton, so both
                // keys share one instance.
                KoinDefinition(module, factory1).binds(arrayOf<KClass<*>>(ServerClientIdProvider::class))
                return Unit
            }
            // Analytics tracker singletons. The branch then includes a second module built from
            // case 17, so loading this module also loads the else-branch definitions.
            16 -> {
                val module = o as Module
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppsFlyerTracker::class, null, ModuleDefinition(24), kind, secondaryTypes)
                // Always created at start, whatever the module's own setting
                val factory = SingleInstanceFactory(definition)
                // This registration bypasses ValueHelpers.registerSingle. The type is indexed directly and
                // then queued for eager creation without checking module._createdAtStart.
                module.indexPrimaryType(factory)
                // Queued unconditionally. AppsFlyerTracker is therefore constructed when Koin
                // creates eager instances after loading modules, even if nothing resolves it and
                // even when the module itself is lazy.
                module.prepareForCreationAtStart(factory)
                KoinDefinition(module, factory)
                // From here on the branch returns to the usual path, where registerSingle is
                // followed by the createdAtStart check, so these trackers stay lazy unless the
                // module flag is set.
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AmplitudeAnalytics::class, null, ServiceFactory(0), kind, secondaryTypes)
                val factory1 = ValueHelpers.registerSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                // Indexer is registered as an analytics singleton whose provider is
                // ServiceFactory(1).
                val definition2 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, Indexer::class, null, ServiceFactory(1), kind, secondaryTypes)
                val factory2 = ValueHelpers.registerSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                val definition3 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FirebaseTracker::class, null, ServiceFactory(2), kind, secondaryTypes)
                val factory3 = ValueHelpers.registerSingle(definition3, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(module, factory3)
                // org.koin.dsl.module runs KoinModuleLambdas(17) on a fresh Module, which falls to
                // the else branch, and includes attaches it as a child. Loading this module
                // therefore also registers every else-branch singleton. The child module has its
                // own createdAtStart flag, left at the builder's default.
                module.includes(org.koin.dsl.module(moduleDeclaration = KoinModuleLambdas(17) as Module.() -> Unit))
                return Unit
            }
            else -> {
                // Analytics event loggers, all singletons. Each is queued for eager creation only
                // when the module passed in has createdAtStart set. When reached through case 16's
                // includes, that is the child module's own flag.
                val module = o as Module
                val kind = Kind.Singleton
                val secondaryTypes = emptyList<KClass<*>>()
                // This Analytics comes from analytics2 and is provided by ServiceFactory(3); the
                // surrounding loggers use ModuleDefinition or ServiceFactory providers.
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, Analytics::class, null, ServiceFactory(3), kind, secondaryTypes)
                val factory = ValueHelpers.registerSingle(definition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MiscEvents::class, null, ModuleDefinition(20), kind, secondaryTypes)
                val factory1 = ValueHelpers.registerSingle(definition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                val definition2 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TrackerTutorial::class, null, ModuleDefinition(21), kind, secondaryTypes)
                val factory2 = ValueHelpers.registerSingle(definition2, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                // AnalyticsGateway is one shared instance for every class that resolves it.
                val definition3 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AnalyticsGateway::class, null, ModuleDefinition(22), kind, secondaryTypes)
                val factory3 = ValueHelpers.registerSingle(definition3, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(module, factory3)
                val definition5 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, BannerEvents::class, null, ModuleDefinition(25), kind, secondaryTypes)
                val factory5 = ValueHelpers.registerSingle(definition5, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory5)
                }
                KoinDefinition(module, factory5)
                val definition6 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, BottomSheetLogger::class, null, ModuleDefinition(26), kind, secondaryTypes)
                val factory6 = ValueHelpers.registerSingle(definition6, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory6)
                }
                KoinDefinition(module, factory6)
                val definition7 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, OnboardingLogger::class, null, ModuleDefinition(27), kind, secondaryTypes)
                val factory7 = ValueHelpers.registerSingle(definition7, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory7)
                }
                KoinDefinition(module, factory7)
                val definition8 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, Dispatcher::class, null, ModuleDefinition(28), kind, secondaryTypes)
                val factory8 = ValueHelpers.registerSingle(definition8, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory8)
                }
                KoinDefinition(module, factory8)
                // The fully qualified ErrorReporter here is the app.analytics.events type. It is
                // distinct from the analytics2 ErrorReporter registered next, so the two keys
                // never clash. PlayModeEvents is bound to this definition, so resolving
                // PlayModeEvents returns this shared instance.
                val definition9 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, app.analytics.events.ErrorReporter::class, null, ModuleDefinition(29), kind, secondaryTypes)
                val factory9 = ValueHelpers.registerSingle(definition9, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory9)
                }
                KoinDefinition(module, factory9).binds(arrayOf<KClass<*>>(PlayModeEvents::class))
                // This ErrorReporter is the imported analytics2 type, provided by
                // ServiceFactory(4), a separate singleton from the one above.
                val definition10 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ErrorReporter::class, null, ServiceFactory(4), kind, secondaryTypes)
                val factory10 = ValueHelpers.registerSingle(definition10, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory10)
                }
                KoinDefinition(module, factory10)
                // ConfigStore here is the imported app.analytics.events type, not the
                // app.flow.network one registered as a factory in case 2.
                val definition11 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ConfigStore::class, null, ServiceFactory(5), kind, secondaryTypes)
                val factory11 = ValueHelpers.registerSingle(definition11, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory11)
                }
                KoinDefinition(module, factory11)
                val definition12 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TextLogger::class, null, ServiceFactory(6), kind, secondaryTypes)
                val factory12 = ValueHelpers.registerSingle(definition12, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory12)
                }
                KoinDefinition(module, factory12)
                // The loggers from LoginLogger onward use ModuleDefinition providers 14 through
                // 19, each a single with no extra bound types except ProfileLogger.
                val definition13 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, LoginLogger::class, null, ModuleDefinition(14), kind, secondaryTypes)
                val factory13 = ValueHelpers.registerSingle(definition13, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory13)
                }
                KoinDefinition(module, factory13)
                val definition14 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfileLogger::class, null, ModuleDefinition(15), kind, secondaryTypes)
                val factory14 = ValueHelpers.registerSingle(definition14, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory14)
                }
                // ProfileEvents lookups return the same ProfileLogger singleton, so events sent
                // through either type reach one object.
                KoinDefinition(module, factory14).binds(arrayOf<KClass<*>>(ProfileEvents::class))
                val definition15 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ReviewLogger::class, null, ModuleDefinition(16), kind, secondaryTypes)
                val factory15 = ValueHelpers.registerSingle(definition15, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory15)
                }
                KoinDefinition(module, factory15)
                // EventsTracker is a single like the rest of this branch, created on first lookup
                // unless the module is createdAtStart.
                val definition16 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, EventsTracker::class, null, ModuleDefinition(17), kind, secondaryTypes)
                val factory16 = ValueHelpers.registerSingle(definition16, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory16)
                }
                KoinDefinition(module, factory16)
                val definition17 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ConsentFormLogger::class, null, ModuleDefinition(18), kind, secondaryTypes)
                val factory17 = ValueHelpers.registerSingle(definition17, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory17)
                }
                KoinDefinition(module, factory17)
                // RecordStartEvents is the last definition in this set, a single with no extra
                // bound types.
                val definition18 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, RecordStartEvents::class, null, ModuleDefinition(19), kind, secondaryTypes)
                val factory18 = ValueHelpers.registerSingle(definition18, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory18)
                }
                KoinDefinition(module, factory18)
                // Unit is returned after every else-branch definition has been added to the
                // module.
                return Unit
            }
        }
    }
}
