/*
 * Fills Koin modules with definitions: each instance keeps a case index, and when it is invoked
 * with a Module it registers that case's definitions and returns Unit, which lets an instance be
 * cast to a ModuleDeclaration. Cases reach one another through includes: case 8 nests a fresh
 * module built from case 9, and case 12 nests one built from case 21, which falls to the else
 * branch. The definition objects given to factory, single and worker are only stored here, and
 * Koin runs them later when a type is requested. The file-level suppressions silence the warnings
 * for the unchecked casts to Definition and ModuleDeclaration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di3

import app.beltara.di.ModuleLambda
import app.compose.content.KoinDefinitionFactory
import app.consent.ConsentManager
import app.di7.KoinDefinitions
import app.executor.ExecutorModule
import app.login.LoginViewModel
import app.main.KoinModuleLambdas
import app.di4.DefinitionDispatcher
import app.di4.DefinitionFactory
import app.di4.DefinitionFactory2
import app.domain.AccountRepository
import app.domain.AudioRecordSource
import app.domain.AuthProvider
import domain.AuthRepository
import app.domain.BillingRepository
import app.singer.data.SingerRepository
import app.domain.ImageLoader
import app.repository.PremiumManagerImpl
import app.domain.CrashReporter
import app.domain.Gateway
import app.repository.GarmeLixStore
import app.domain.Account
import app.domain.Synchronizer
import app.domain.DebugRepository
import app.repository.BaseProofRepository
import app.domain.TutorialMusicSource
import app.domain.NotificationRepository
import app.domain.RandomLyricsProvider
import app.repository.Analytics
import app.domain.Provider
import app.domain.RateReviewProvider
import app.domain.SettingsRepository
import app.domain.DatabaseHolder
import app.domain.ReminderRepository
import app.flow.profile.MainViewModel
import app.flow.profile.TabNavigator
import app.library.MusicLibraryRepository
import app.player.PlayerViewModel
import app.music.publicity.MusicPublicityViewModel
import app.repository.AppConfigRepository
import app.repository.AppInfoRepository
import app.repository.ContextHolder
import app.repository.CoverRepository
import app.repository.DataSourceHolder
import app.repository.DateRepository
import app.repository.EmptyHolder
import app.repository.ProfilePrefsRepository
import app.repository.FeatureFlagStore
import app.repository.FirstLaunchMarker
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.LangRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.NetworkStateRepository
import app.repository.PrefsHolder
import app.repository.ProfileRepository
import app.repository.ResourceTextProvider
import app.repository.SessionPrefsRepository
import app.repository.StartupDependencies
import app.repository.StylesRepository
import app.repository.SyncPlaceholder
import app.repository.TokenStateRepository
import app.repository.TracksRepository
import app.repository.TracksRepository2
import app.repository.LimitedEventsRepository
import kotlin.reflect.KClass
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.binds
import org.koin.dsl.module
import org.bridera.beltara.app.workers.music.MusicDownloadWorker
import org.bridera.beltara.app.workers.music.SetMusicTrackStatusCheckWorker

/**
 * Koin module declarations, one case a module: 0 the workers, 1 the login view model, 2 the core and
 * definitions modules, 8 the full set, 9 the light set, 12/17/20 and 21 (the else branch, as R8 laid out the
 * merged class) the view-model and consent modules. The library lambdas R8 merged into the same class are
 * MergedLibraryLambdas.
 */
class DispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The argument must be a Koin Module. A null or any other object makes the cast at the top of
     * every branch throw before anything is registered.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch ends in Unit because a ModuleDeclaration must return Unit. Any index not
        // listed here lands in the else branch, so index 21 and, for example, 3 both register only
        // the music publicity view model.
        return when (caseIndex) {
            0 -> {p1 as Module
                // worker registers each worker type as a factory, so Koin can build these
                // WorkManager jobs with their dependencies once its worker factory is in use.
                p1.worker(definition = KoinDefinitionFactory(25) as Definition<SetMusicTrackStatusCheckWorker>)
                p1.worker(definition = KoinDefinitionFactory(26) as Definition<MusicDownloadWorker>)
                Unit}
            1 -> {p1 as Module
                // factory gives a new LoginViewModel on every request, and none is kept between
                // lookups.
                p1.factory(definition = KoinDefinitionFactory(27) as Definition<LoginViewModel>)
                Unit}
            2 -> {p1 as Module
                // module() runs the declaration on a new Module, and includes attaches that module
                // to p1. Its definitions load together with p1's own definitions.
                p1.includes(module(moduleDeclaration = KoinDefinitions(22) as ModuleDeclaration))
                p1.includes(module(moduleDeclaration = KoinModuleLambdas(2) as ModuleDeclaration))
                Unit}
            8 -> {p1 as Module
                // This branch and case 9, which is nested below, both call ExecutorModule.install.
                // When case 8 is built, the call runs once on p1 and once on the nested module.
                ExecutorModule.install(p1)
                p1.includes(module(moduleDeclaration = ModuleLambda(22) as ModuleDeclaration))
                // A new DispatchLambda(9) passed to module() builds the light set, so the full set
                // always contains the light set.
                p1.includes(module(moduleDeclaration = DispatchLambda(9) as ModuleDeclaration))
                // factory makes a new object on each lookup, while single keeps one shared
                // instance once it is first created. binds lets the same definition answer
                // requests for the listed extra types.
                p1.factory(definition = DefinitionFactory(20) as Definition<DebugRepository>)
                    .binds(arrayOf<KClass<*>>(app.domain.ReviewsLocalDataSource::class, app.billing.DebugRepository::class))
                p1.factory(definition = DefinitionFactory(3) as Definition<AppInfoRepository>)
                p1.single(definition = DefinitionFactory(14) as Definition<NetworkStateRepository>)
                    .binds(arrayOf<KClass<*>>(app.flow.network.NetworkFlow::class))
                p1.single(definition = DefinitionFactory(26) as Definition<SessionPrefsRepository>)
                p1.single(definition = DefinitionDispatcher(5, 0) as Definition<FirstLaunchMarker>)
                p1.factory(definition = DefinitionDispatcher(6, 0) as Definition<Gateway>)
                // The two binds calls add to the same definition, so the one AppConfigRepository
                // singleton answers seven extra types: six from the first call and
                // RemoteConfigRepository from the second.
                p1.single(definition = DefinitionDispatcher(7, 0) as Definition<AppConfigRepository>)
                    .binds(arrayOf<KClass<*>>(ReminderRepository::class, ImageLoader::class, DatabaseHolder::class, Account::class, Synchronizer::class, CrashReporter::class))
                    .binds(arrayOf<KClass<*>>(app.repository.RemoteConfigRepository::class))
                // This is app.repository.AuthRepository. The imported domain.AuthRepository is
                // registered separately as a singleton further down, so requests for each type
                // resolve to different definitions.
                p1.factory(definition = DefinitionDispatcher(8, 0) as Definition<app.repository.AuthRepository>)
                p1.factory(definition = DefinitionDispatcher(9, 0) as Definition<SettingsRepository>)
                // This is the app.domain NotificationRepository. The app.repository type with the
                // same simple name gets its own factory a few lines below.
                p1.factory(definition = DefinitionDispatcher(10, 0) as Definition<NotificationRepository>)
                // Because it is a single with binds, requests for app.domain.BillingRepository and
                // for app.billing.BillingRepository return the same instance.
                p1.single(definition = DefinitionDispatcher(1, 0) as Definition<BillingRepository>)
                    .binds(arrayOf<KClass<*>>(app.billing.BillingRepository::class))
                // Requests for PremiumRepository get the same PremiumManagerImpl object as direct
                // requests for the implementation.
                p1.single(definition = DefinitionDispatcher(12, 0) as Definition<PremiumManagerImpl>).binds(arrayOf<KClass<*>>(app.domain.PremiumRepository::class))
                p1.factory(definition = DefinitionDispatcher(13, 0) as Definition<ContextHolder>)
                p1.single(definition = DefinitionDispatcher(14, 0) as Definition<TokenStateRepository>)
                p1.single(definition = DefinitionDispatcher(15, 0) as Definition<LangRepository>)
                p1.single(definition = DefinitionDispatcher(16, 0) as Definition<DateRepository>)
                p1.single(definition = DefinitionDispatcher(17, 0) as Definition<ResourceTextProvider>)
                p1.factory(definition = DefinitionFactory(0) as Definition<MediaFileRepository>)
                p1.factory(definition = DefinitionFactory(1) as Definition<RateReviewProvider>)
                    .binds(arrayOf<KClass<*>>(app.repository.RateReviewRepository::class))
                p1.factory(definition = DefinitionFactory(2) as Definition<app.repository.NotificationRepository>)
                p1.factory(definition = DefinitionFactory(4) as Definition<RandomLyricsProvider>)
                p1.factory(definition = DefinitionFactory(5) as Definition<SyncPlaceholder>)
                p1.factory(definition = DefinitionFactory(6) as Definition<EmptyHolder>)
                p1.factory(definition = DefinitionFactory(7) as Definition<GarmeLixStore>)
                    .binds(arrayOf<KClass<*>>(app.repository.GarmeLixRepository::class))
                p1.factory(definition = DefinitionFactory(8) as Definition<StylesRepository>)
                p1.factory(definition = DefinitionFactory(9) as Definition<TutorialMusicSource>)
                p1.factory(definition = DefinitionFactory(10) as Definition<MusicLibraryRepository>)
                    .binds(arrayOf<KClass<*>>(app.repository.MusicRepositoryImpl::class))
                // Both tracks repositories are singletons, unlike the factories around them, so
                // their state lasts as long as the Koin container.
                p1.single(definition = DefinitionFactory(11) as Definition<TracksRepository2>)
                p1.single(definition = DefinitionFactory(12) as Definition<TracksRepository>)
                p1.factory(definition = DefinitionFactory(13) as Definition<MusicFileRepository>)
                p1.factory(definition = DefinitionFactory(15) as Definition<GenerationRepository>)
                p1.factory(definition = DefinitionFactory(16) as Definition<GenerationCountersRepository>)
                p1.factory(definition = DefinitionFactory(17) as Definition<DataSourceHolder>)
                p1.factory(definition = DefinitionFactory(18) as Definition<PrefsHolder>)
                p1.single(definition = DefinitionFactory(19) as Definition<AuthRepository>)
                p1.single(definition = DefinitionFactory(21) as Definition<AuthProvider>)
                // The type is inferred as FirebaseAuth, and the singleton keeps whatever
                // FirebaseAuth.getInstance returns on first request.
                p1.single { com.google.firebase.auth.FirebaseAuth.getInstance() }
                p1.factory(definition = DefinitionFactory(22) as Definition<ProfilePrefsRepository>)
                p1.single(definition = DefinitionFactory(23) as Definition<BaseProofRepository>)
                p1.single(definition = DefinitionFactory(24) as Definition<StartupDependencies>)
                // get() resolves the constructor argument from the container only when the fetcher
                // is first requested. The argument's type must be registered by then, or
                // resolution fails at that point.
                p1.single { app.repository.FtpConfigFetcher(get()) }
                // FtpConfigDependencies' second part: nothing reads a member of it.
                p1.single<app.provider.AppDataInteractorsProvider> { object : app.provider.AppDataInteractorsProvider {} }
                p1.single(definition = DefinitionFactory(25) as Definition<Analytics>)
                p1.single(definition = DefinitionFactory(27) as Definition<AudioRecordSource>)
                p1.single(definition = DefinitionFactory(28) as Definition<AccountRepository>)
                p1.single(definition = DefinitionFactory(29) as Definition<Provider>)
                // The singletons from here to the end of the branch are created lazily on first
                // request, so the order of registration does not fix the order in which they are
                // built.
                p1.single(definition = DefinitionDispatcher(0, 0) as Definition<CoverRepository>)
                p1.single(definition = DefinitionDispatcher(2, 0) as Definition<SingerRepository>)
                p1.single(definition = DefinitionDispatcher(3, 0) as Definition<FeatureFlagStore>)
                p1.single(definition = DefinitionDispatcher(4, 0) as Definition<ProfileRepository>)
                Unit}
            9 -> {p1 as Module
                // The light set installs the executor definitions itself, so it can also be used
                // on its own without case 8.
                ExecutorModule.install(p1)
                p1.includes(module(moduleDeclaration = ModuleLambda(23) as ModuleDeclaration))
                p1.factory(definition = DefinitionDispatcher(11, 0) as Definition<LimitedEventsRepository>)
                Unit}
            12 -> {p1 as Module
                // Index 21 matches no listed case and runs the else branch, so case 12 carries the
                // music publicity view model inside a nested module.
                p1.includes(module(moduleDeclaration = DispatchLambda(21) as ModuleDeclaration))
                p1.factory(definition = DefinitionFactory2(4, 0) as Definition<TabNavigator>)
                p1.factory(definition = DefinitionFactory2(5, 0) as Definition<MainViewModel>)
                Unit}
            17 -> {p1 as Module
                // PlayerViewModel is registered as a single, so every request shares one instance
                // for the life of the container, unlike the factory view models in case 12.
                p1.single(definition = DefinitionFactory2(6, 0) as Definition<PlayerViewModel>)
                Unit}
            20 -> {p1 as Module
                // ConsentManager is a single, so every request returns the same consent state
                // object.
                p1.single(definition = DefinitionFactory2(8, 0) as Definition<ConsentManager>)
                Unit}
            else -> {p1 as Module
                // This branch also serves every unlisted index, not just 21, so a wrong index
                // silently registers this view model and does not fail.
                p1.factory(definition = DefinitionFactory2(9, 0) as Definition<MusicPublicityViewModel>)
                Unit}
        }
    }
}
