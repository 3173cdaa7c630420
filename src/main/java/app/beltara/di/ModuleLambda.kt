// Koin's registration internals (createdAtStart flag, instance indexing) are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.beltara.di

import app.support2.CommonUtils
import core.CoreDefinitions
import app.database.dao.DaoBase
import app.database.dao.MusicItemTransactionDao
import app.database.dao.ItemStatusQuery
import app.database.dao.DatePrefsDataSource
import app.database.dao.SuspendListAction
import app.data.AppInfoSource
import app.data.BannerRepository
import app.data.DateFormats
import app.flow.network.DeviceInfoSource
import app.data.FtpConfigRepository
import app.data.JsonMapperHolder
import app.data.RateReviewRepository
import app.remote.LyricsRemoteSource
import app.di.database.databaseDefinitions
import app.di.database.ScopedDefinitionFactory
import app.di.database.FeatureDefinitions
import app.di.ApiDefinitions
import app.download.MusicDownloader
import executor.ExecutorModule
import beltara.coroutines.MusicItemSource
import explore.ExploreViewModel2
import explore.ExploreViewModel
import explore.HomeViewModel
import app.files.FilesLocalDataSource
import app.assets.AssetsLocalDataSource
import app.coroutine.flow.LanguageProvider
import app.di.api.apiDefinitions
import app.media2.AssetReader
import app.media2.BannerRenderer
import app.media2.JsonHolder
import app.files.FileStorage
import app.media2.AudioTaggerHolder
import app.media2.ZipExtractor
import app.pelririx.MusicGenerationViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.binds
import org.bridera.beltara.api.IApiDebugOptionsProvider
import org.bridera.beltara.api.di.apiModule
import org.bridera.beltara.api.di.apiModuleLight
import org.bridera.beltara.database.AppDatabase
import app.flow.prefs.AudioRecordPrefs
import prefs.AudioSettingsPrefs
import app.flow.prefs.ChatDataSource
import app.flow.prefs.SessionPreferences
import app.flow.prefs.ConsentListener
import app.flow.prefs.ConsentSource
import app.flow.prefs.CoverPrefsSource
import app.flow.prefs.BannerItem
import app.flow.prefs.FirstLaunchPrefsDataSource
import app.flow.prefs.GenerationCountersPrefsSource
import app.flow.prefs.LimitedEventsCohortPrefs
import app.flow.prefs.LocalFeatureFlagPrefsDataSource
import app.flow.prefs.Preferences
import app.flow.prefs.SideEffectContinuation
import app.flow.prefs.PrefsDataSource
import app.flow.prefs.PrefsDataStore
import app.flow.prefs.PremiumStatePrefs
import app.flow.prefs.ProfileDataSource
import app.flow.prefs.ProfilePrefs
import app.flow.prefs.PlayerEventSource
import prefs.SingerPrefsDataSource
import app.flow.prefs.SessionSource
import app.emit.ValueHelpers
import remote.SingerRemoteDataSource
import app.remote.ContentRemoteHolder
import app.remote.CoverRepository
import app.remote.GenerationRepository
import app.remote.MusicRemoteRepository
import app.remote.ProfileRemoteRepository2
import app.remote.ProofRepository
import app.remote.TracksRemoteDataSource
import app.remote.VocalSource
import app.resources.ResourcesLocalDataSource
import app.proof.ProofLocalDataSource
import app.singer.data.SingerLocalDataSource
import app.notification.mapping.DatabaseHolder
import app.flow2.StyleRepository
import app.factory.FactoryRegistrar
import app.tutorial.TutorialMusicLocalDataSource
import app.voice.VoiceItemRepository

/**
 * The Koin module declarations of the data layer, one case a module: 8 the database, 19 the explore view
 * models, 20/21 the API modules, 22 the full data module, 23 the light one, 25 (the else branch, as R8 laid
 * out the merged class) the generation view model. The composition-local defaults and small UI callbacks
 * that R8 merged into the same class are MergedComposeLambdas.
 */
class ModuleLambda(@JvmField val name: Int) : (Any?) -> Any? {

    /**
     * Treats the argument as the Koin Module being built and fills it with the bindings that name
     * selects. Every branch ends in Unit, so an instance fits ModuleDeclaration (Module.() ->
     * Unit) and can be passed to org.koin.dsl.module, as branches 22 and 23 do with
     * ModuleLambda(8). Nothing is resolved at this point. Each definition records only the bound
     * type, its kind and the Definition object that builds the instance later, so bindings reach
     * each other only at get time.
     */
    override fun invoke(obj: Any?): Any? {
        // name is read on each call and picks one branch. Only 8, 19, 20, 21, 22 and 23 have
        // branches of their own. Any other value, 25 or not, falls through to the else branch, so
        // a wrong id registers the generation view model instead of failing.
        return when (name) {
            8 -> {
                // The cast throws before anything is registered if obj is not a Module, and a null
                // argument throws too, so a failed call leaves no half-filled module behind.
                val module = obj as Module
                // Kind.Singleton gives one AppDatabase per Koin container. registerSingle stores
                // the definition in the module and returns the instance factory that the
                // eager-creation queue below needs.
                val factory = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppDatabase::class, null, DefinitionDispatcher(5, 0.toByte()) as Definition<Any?>, Kind.Singleton, emptyList()), module)
                // Eager creation depends only on the module-wide createdAtStart flag, since no
                // per-definition flag is passed. Branches 22 and 23 build this module through
                // org.koin.dsl.module with its default createdAtStart of false, so the test is
                // false there and AppDatabase is opened on its first request.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                KoinDefinition(module, factory)
                // Kind.Factory: each get of SuspendListAction runs its definition again and
                // returns a new object. Two callers therefore never share state through this
                // binding. The same holds for the four factory bindings after it.
                val factory1 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SuspendListAction::class, null, DefinitionDispatcher(6, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory1)
                val factory2 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicItemTransactionDao::class, null, DefinitionDispatcher(7, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory2)
                val factory3 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ItemStatusQuery::class, null, DefinitionDispatcher(8, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory3)
                val factory4 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DaoBase::class, null, DefinitionDispatcher(9, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory4)
                val factory5 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DatePrefsDataSource::class, null, DefinitionDispatcher(10, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory5)
                // Unit is the value of the block, which keeps this branch usable as a
                // ModuleDeclaration.
                Unit
            }
            // Three explore-screen view models, all in the root scope and unqualified. Each
            // resolution builds a new instance through ExploreDefinitions, so keeping one instance
            // per screen is up to whatever requests them.
            19 -> {
                val module = obj as Module
                val factory = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, HomeViewModel::class, null, ExploreDefinitions(11, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory)
                val factory1 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ExploreViewModel2::class, null, ExploreDefinitions(12, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory1)
                val factory2 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ExploreViewModel::class, null, ExploreDefinitions(13, 0.toByte()) as Definition<Any?>, Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory2)
                Unit
            }
            // Full and light API modules (ApiModuleKt's apiModule, apiModuleLight). The argument must be a
            // Module, or the cast throws.
            20 -> (obj as Module).includes(apiModule)
            21 -> (obj as Module).includes(apiModuleLight)
            // Full data module. It first adds its own media and debug-options bindings, then
            // includes apiModule and a new database module. After that, core, preference, local,
            // executor and remote bindings go into the same Module.
            22 -> {
                val module = obj as Module
                // JsonHolder, AudioTaggerHolder and BannerRenderer are factories, so each request
                // builds a new one. Branch 23 binds JsonHolder through a different ApiDefinitions,
                // so loading both 22 and 23 in one container gives JsonHolder two unqualified
                // root-scope definitions.
                val factory = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, JsonHolder::class, null, ApiDefinitions(6), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory)
                val factory1 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AudioTaggerHolder::class, null, ApiDefinitions(7), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory1)
                val factory2 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, BannerRenderer::class, null, ApiDefinitions(8), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory2)
                // AssetReader, ZipExtractor and IApiDebugOptionsProvider are singletons. Each is
                // queued for creation at start only when this module itself was made with
                // createdAtStart. Otherwise it is built on first request and shared from then on.
                val factory3 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AssetReader::class, null, ApiDefinitions(9), Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(module, factory3)
                val factory4 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ZipExtractor::class, null, ApiDefinitions(10), Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory4)
                }
                KoinDefinition(module, factory4)
                val factory5 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, IApiDebugOptionsProvider::class, null, ApiDefinitions(11), Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory5)
                }
                KoinDefinition(module, factory5)
                // includes records apiModule in this module's included list instead of copying its
                // definitions. Koin flattens included modules when the module is loaded, so
                // apiModule's bindings arrive with this module's own.
                module.includes(apiModule)
                // Each run of this branch builds a fresh Module from branch 8. That module's
                // createdAtStart is false, so AppDatabase stays lazy even when the outer module is
                // eager, because the outer flag is not passed down.
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleLambda(8) as ModuleDeclaration))
                // CoreDefinitions writes into this same Module object rather than into a separate
                // included module. CommonUtils and ExecutorModule further down do the same.
                CoreDefinitions.register(module)
                // Preference bindings start here. Each is a factory whose Definition is taken from
                // the databaseDefinitions table by index. Nothing at registration checks that the
                // entry builds the bound type, so a wrong index only shows up when the result is
                // used.
                val factory6 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, Preferences::class, null, databaseDefinitions[24], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory6)
                val factory7 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SideEffectContinuation::class, null, databaseDefinitions[12], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory7)
                val factory8 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ChatDataSource::class, null, databaseDefinitions[15], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory8)
                val factory9 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FirstLaunchPrefsDataSource::class, null, databaseDefinitions[16], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory9)
                // OnboardingPrefs has no definition of its own. A request resolves
                // FirstLaunchPrefsDataSource, a new instance since that binding is a factory, and
                // casts it. If that object does not implement OnboardingPrefs, the failure comes
                // at the first request, not here.
                module.factory<app.flow.prefs.OnboardingPrefs> { get<FirstLaunchPrefsDataSource>() as app.flow.prefs.OnboardingPrefs }
                val factory10 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, LimitedEventsCohortPrefs::class, null, databaseDefinitions[17], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory10)
                val factory11 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ConsentSource::class, null, databaseDefinitions[18], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory11)
                // Built with FactoryInstanceFactory and indexPrimaryType directly rather than
                // FactoryRegistrar.register, so the factory is indexed under
                // SessionPreferences only. FilesLocalDataSource and JsonMapperHolder below
                // follow the same pattern.
                val definition = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SessionPreferences::class, null, databaseDefinitions[20], Kind.Factory, emptyList())
                val factory12 = FactoryInstanceFactory(definition)
                // indexPrimaryType maps only the primary type's key to this factory. No
                // eager-creation step is needed because the kind is Factory.
                module.indexPrimaryType(factory12)
                KoinDefinition(module, factory12)
                val factory13 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SessionSource::class, null, databaseDefinitions[21], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory13)
                // Same alias pattern as OnboardingPrefs: each ReleaseSettingsPreferences request
                // builds a new SessionSource and casts it.
                module.factory<app.flow.prefs.ReleaseSettingsPreferences> { get<SessionSource>() as app.flow.prefs.ReleaseSettingsPreferences }
                val factory14 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AudioRecordPrefs::class, null, databaseDefinitions[22], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory14)
                val factory15 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PrefsDataStore::class, null, databaseDefinitions[23], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory15)
                val factory16 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, GenerationCountersPrefsSource::class, null, databaseDefinitions[25], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory16)
                val factory17 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, LocalFeatureFlagPrefsDataSource::class, null, databaseDefinitions[26], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory17)
                val factory18 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PrefsDataSource::class, null, databaseDefinitions[27], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory18)
                val factory19 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PlayerEventSource::class, null, databaseDefinitions[28], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory19)
                val factory20 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfilePrefs::class, null, databaseDefinitions[29], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory20)
                // ProfileDataSource and PremiumStatePrefs take their Definition from
                // ScopedDefinitionFactory instead of the table. The registration is still
                // Kind.Factory in the root scope, so this call ties the instances to no narrower
                // Koin scope.
                val factory21 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfileDataSource::class, null, ScopedDefinitionFactory(0), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory21)
                val factory22 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, PremiumStatePrefs::class, null, ScopedDefinitionFactory(1), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory22)
                val factory23 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ConsentListener::class, null, databaseDefinitions[9], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory23)
                val factory24 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AudioSettingsPrefs::class, null, databaseDefinitions[10], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory24)
                // PurchaseRepository requests are served by a new AudioSettingsPrefs object each
                // time. Two holders of PurchaseRepository do not see each other's field state,
                // though shared backing storage is a separate matter.
                module.factory<app.flow.prefs.PurchaseRepository> { get<AudioSettingsPrefs>() as app.flow.prefs.PurchaseRepository }
                // BannerItem (FeatureFlagPreferences) is the only singleton among the preference bindings. Everything
                // that injects it sees the same instance and so the same state. It too is queued
                // for eager creation only in a createdAtStart module.
                val factory25 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, BannerItem::class, null, databaseDefinitions[11], Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory25)
                }
                KoinDefinition(module, factory25)
                // The remaining preference sources go back to plain factories from the table,
                // after the one singleton above.
                val factory26 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, CoverPrefsSource::class, null, databaseDefinitions[13], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory26)
                val factory27 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SingerPrefsDataSource::class, null, databaseDefinitions[14], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory27)
                // Like CoreDefinitions, CommonUtils registers straight into this module. Its
                // bindings can be resolved by anything registered before or after it, because
                // definitions run only at get time.
                CommonUtils.registerDefinitions(module)
                // App, device, date, language and resource sources. Some come from apiDefinitions
                // and some from databaseDefinitions. Which table an entry comes from changes
                // nothing about how it is registered.
                val factory28 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AppInfoSource::class, null, apiDefinitions[19], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory28)
                val factory29 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DeviceInfoSource::class, null, databaseDefinitions[6], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory29)
                val factory30 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DateFormats::class, null, databaseDefinitions[7], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory30)
                val factory31 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, LanguageProvider::class, null, apiDefinitions[20], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory31)
                val factory32 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ResourcesLocalDataSource::class, null, apiDefinitions[21], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory32)
                // AssetsLocalDataSource is indexed by hand under its own type only, in the same
                // way as SessionPreferences above.
                val definition1 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AssetsLocalDataSource::class, null, apiDefinitions[22], Kind.Factory, emptyList())
                val factory33 = FactoryInstanceFactory(definition1)
                module.indexPrimaryType(factory33)
                KoinDefinition(module, factory33)
                // FileStorage is a factory, so each request builds a new one.
                val factory34 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FileStorage::class, null, apiDefinitions[23], Kind.Factory, emptyList()), module)
                // Also binds FilesLocalDataSource, so a request for it resolves to a new
                // FileStorage, just like a request for FileStorage itself.
                KoinDefinition(module, factory34).binds(arrayOf(FilesLocalDataSource::class))
                val factory35 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, StyleRepository::class, null, apiDefinitions[24], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory35)
                val factory36 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TutorialMusicLocalDataSource::class, null, apiDefinitions[25], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory36)
                val factory37 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicItemSource::class, null, apiDefinitions[26], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory37)
                val factory38 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProofLocalDataSource::class, null, apiDefinitions[29], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory38)
                // DatabaseHolder through SingerLocalDataSource use databaseDefinitions entries 0
                // to 5. All are factories except JsonMapperHolder, which is handled differently
                // below.
                val factory39 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, DatabaseHolder::class, null, databaseDefinitions[0], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory39)
                val factory40 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, BannerRepository::class, null, databaseDefinitions[1], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory40)
                // JsonMapperHolder is also indexed by hand, only under its own type, with no
                // secondary bindings added.
                val definition3 = BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, JsonMapperHolder::class, null, databaseDefinitions[2], Kind.Factory, emptyList())
                val factory41 = FactoryInstanceFactory(definition3)
                module.indexPrimaryType(factory41)
                KoinDefinition(module, factory41)
                val factory42 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, RateReviewRepository::class, null, databaseDefinitions[3], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory42)
                val factory43 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, VoiceItemRepository::class, null, databaseDefinitions[4], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory43)
                val factory44 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SingerLocalDataSource::class, null, databaseDefinitions[5], Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory44)
                // ExecutorModule writes into this module before the remote bindings. Because
                // resolution is lazy, the repositories below can still reach anything it binds,
                // whatever the order.
                ExecutorModule.register(module)
                // Download and remote bindings, all factories built by ScopedDefinitionFactory.
                // The integers are not in line order (2, 12 to 17, 3 to 5, 9 to 11), so moving a
                // line must keep its argument with it.
                val factory45 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicDownloader::class, null, ScopedDefinitionFactory(2), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory45)
                val factory46 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ContentRemoteHolder::class, null, ScopedDefinitionFactory(12), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory46)
                val factory47 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, GenerationRepository::class, null, ScopedDefinitionFactory(13), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory47)
                val factory48 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, TracksRemoteDataSource::class, null, ScopedDefinitionFactory(14), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory48)
                val factory49 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicRemoteRepository::class, null, ScopedDefinitionFactory(15), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory49)
                val factory50 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, FtpConfigRepository::class, null, ScopedDefinitionFactory(16), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory50)
                val factory51 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProofRepository::class, null, ScopedDefinitionFactory(17), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory51)
                val factory52 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, LyricsRemoteSource::class, null, ScopedDefinitionFactory(3), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory52)
                // ProfileRemoteRepository is written in full because only ProfileRemoteRepository2
                // is imported. The two are separate bindings with different definitions, 4 and 11.
                val factory53 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, app.remote.ProfileRemoteRepository::class, null, ScopedDefinitionFactory(4), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory53)
                val factory54 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, VocalSource::class, null, ScopedDefinitionFactory(5), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory54)
                val factory55 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, CoverRepository::class, null, ScopedDefinitionFactory(9), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory55)
                val factory56 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, SingerRemoteDataSource::class, null, ScopedDefinitionFactory(10), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory56)
                val factory57 = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, ProfileRemoteRepository2::class, null, ScopedDefinitionFactory(11), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory57)
                // Returning Unit keeps this branch usable as a ModuleDeclaration, like branch 8.
                Unit
            }
            // Light data module. It binds a JsonHolder factory plus AssetReader and
            // IApiDebugOptionsProvider singletons from ApiDefinitions 12, 13 and 5. It then
            // includes apiModuleLight instead of apiModule, a database module, and the core,
            // common and executor registrations. It has no preference, file or remote repository
            // bindings, so a container loaded from this module alone cannot resolve those types.
            23 -> {
                val module = obj as Module
                val factory = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, JsonHolder::class, null, ApiDefinitions(12), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory)
                // As in branch 22, the singleton is queued for start only when this module was
                // created with createdAtStart.
                val factory1 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, AssetReader::class, null, ApiDefinitions(13), Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory1)
                }
                KoinDefinition(module, factory1)
                val factory2 = ValueHelpers.registerSingle(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, IApiDebugOptionsProvider::class, null, ApiDefinitions(5), Kind.Singleton, emptyList()), module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(module, factory2)
                module.includes(apiModuleLight)
                // Branch 8 again yields a new Module here. A container built on the light module
                // therefore also gets a lazily opened AppDatabase singleton, not the one from a
                // full module.
                module.includes(org.koin.dsl.module(moduleDeclaration = ModuleLambda(8) as ModuleDeclaration))
                CoreDefinitions.register(module)
                // These are the same calls as in branch 22, but without the preference, local and
                // remote bindings that sit between them there.
                CommonUtils.registerDefinitions(module)
                ExecutorModule.register(module)
                Unit
            }
            else -> {
                // Reached by every name not matched above. It registers MusicGenerationViewModel
                // as a factory, so each request builds a new view model from
                // FeatureDefinitions(19).
                val module = obj as Module
                val factory = FactoryRegistrar.register(BeanDefinition<Any?>(ScopeRegistry.rootScopeQualifier, MusicGenerationViewModel::class, null, FeatureDefinitions(19), Kind.Factory, emptyList()), module)
                KoinDefinition(module, factory)
                Unit
            }
        }
    }
}
