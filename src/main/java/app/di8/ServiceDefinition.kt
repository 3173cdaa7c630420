/*
 * Builds one application object per call from a fixed kind number: the kind chosen at construction
 * selects a constructor, and each constructor argument is fetched from the Koin Scope passed as
 * the first invoke argument. Invoke can be called any number of times, and each call constructs a
 * new object. Whether Koin reuses that object depends on how the definition is registered.
 * Dependencies are resolved left to right in argument order, so a type with no matching definition
 * makes Koin throw at that argument and nothing is returned.
 */
package app.di8

import app.analytics.events.AnalyticsGateway
import app.analytics.events.BannerEvents
import app.analytics.events.Dispatcher
import app.analytics.events.RecordStartEvents
import app.audio.FcmTokenFetcher
import app.audio.LocaleUpdater
import app.auth.JsonParser
import app.repository.RemoteConfigRepository
import app.domain.AccountRepository
import app.repository.Analytics
import app.domain.AudioRecordSource
import app.domain.BillingRepository
import app.singer.data.SingerRepository
import app.repository.PremiumManagerImpl
import app.domain.DebugRepository
import app.domain.DatabaseHolder
import app.domain.Gateway
import app.repository.GarmeLixRepository
import app.domain.Provider
import app.repository.RateReviewRepository as RateReviewStore
import app.domain.Synchronizer
import app.di5.AppPermissionProvider
import app.flow.model.ScreenSpec
import app.html.GarmeLixInteractor
import app.main.AnalyticsInteractor
import app.main.Database
import app.main.FeatureFlagInteractor
import app.main.PlaybackListener
import app.main.ResourcesInteractor
import app.platform.AppContext
import app.platform.ScopesProvider
import app.repository.AuthRepository
import app.repository.CoverRepository
import app.repository.DateRepository
import app.repository.FeatureFlagStore
import app.repository.FirstLaunchMarker
import app.repository.LangRepository
import app.repository.NotificationRepository
import app.repository.PrefsHolder
import app.repository.ProfileRepository
import app.repository.SessionPrefsRepository


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Merged definition lambdas; [kind] selects which one runs. */
class ServiceDefinition(val kind: Int) : Function2<Any?, Any?, Any?> {

    // Only the second argument selects the definition.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * p1 must be a Scope (kinds 0–20; the library lambdas R8 merged in beside them, 21–26 and the
     * rest, are MergedLibraryDefinitions). A mismatched argument throws
     * ClassCastException before anything is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind is a plain Int, so only else makes this when complete: any value outside 0–19,
        // including negatives, builds a RateReviewCoordinator.
        when (kind) {
            0 -> {
                // Each get(type, null, null) asks Koin for the unqualified definition of that
                // class with no injection parameters. Only the first argument carries the cast.
                // Because p1 is a read-only parameter, the later bare (p1) uses are smart-cast to
                // Scope, so the cast has to stay on the argument that is evaluated first.
                return app.main.FeatureFlagRepositoryImpl(
                    (p1 as Scope).get(RemoteConfigRepository::class, null, null),
                    (p1).get(FeatureFlagStore::class, null, null),
                    (p1).get(ScopesProvider::class, null, null))
            }
            1 -> {
                // Nine lookups run in this order. For example, if LangRepository has no
                // definition, the seven gets before it have already run, and may have created
                // their objects, before Koin throws.
                return app.main.VoiceRecordManager(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(Database::class, null, null),
                    (p1).get(ResourcesInteractor::class, null, null),
                    (p1).get(JsonParser::class, null, null),
                    (p1).get(Analytics::class, null, null),
                    (p1).get(DateRepository::class, null, null),
                    (p1).get(Synchronizer::class, null, null),
                    (p1).get(LangRepository::class, null, null),
                    (p1).get(RecordStartEvents::class, null, null))
            }
            2 -> {
                // This branch shares ScopesProvider, Database, ResourcesInteractor, JsonParser,
                // DateRepository and RecordStartEvents with kind 1 and adds FeatureFlagInteractor
                // and SingerRepository. The registrations decide whether both managers receive the
                // same instances.
                return app.main.SingerManager(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(Database::class, null, null),
                    (p1).get(FeatureFlagInteractor::class, null, null),
                    (p1).get(ResourcesInteractor::class, null, null),
                    (p1).get(JsonParser::class, null, null),
                    (p1).get(SingerRepository::class, null, null),
                    (p1).get(DateRepository::class, null, null),
                    (p1).get(RecordStartEvents::class, null, null))
            }
            3 -> {
                // analytics2.Analytics is written fully qualified and is a different class from
                // the imported app.repository.Analytics used by kind 1, so the two lookups go to
                // separate definitions.
                return app.state.MusicTracker(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(analytics2.Analytics::class, null, null))
            }
            4 -> {
                return app.main.CoverInteractor(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(ResourcesInteractor::class, null, null),
                    (p1).get(CoverRepository::class, null, null))
            }
            5 -> {
                // Unlike most branches, this one takes no ScopesProvider; its three dependencies
                // come from the app.domain types.
                return app.main.AudioRecordController(
                    (p1 as Scope).get(Provider::class, null, null),
                    (p1).get(AudioRecordSource::class, null, null),
                    (p1).get(AccountRepository::class, null, null))
            }
            6 -> {
                // Kinds 6 and 7 each need only ScopesProvider.
                return app.main.SharedTextEmitter(
                    (p1 as Scope).get(ScopesProvider::class, null, null))
            }
            7 -> {
                return app.main.ResultEmitter(
                    (p1 as Scope).get(ScopesProvider::class, null, null))
            }
            8 -> {
                // Kinds 8, 16, 18 and 19 call no-argument constructors and never cast p1, so they
                // build their object whatever p1 holds, even null.
                return app.events.AuthEventBusImpl()
            }
            9 -> {
                return app.main.FcmRegistrar(
                    (p1 as Scope).get(FcmTokenFetcher::class, null, null),
                    (p1).get(ScopesProvider::class, null, null),
                    (p1).get(ProfileRepository::class, null, null))
            }
            10 -> {
                // With thirteen lookups, this is the largest branch. It requests
                // PremiumManagerImpl by its concrete class, as kind 13 does, so a definition must
                // be registered or bound under that class for either kind to resolve.
                return app.main.ConsentInteractor(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(PlaybackListener::class, null, null),
                    (p1).get(AnalyticsInteractor::class, null, null),
                    (p1).get(GarmeLixInteractor::class, null, null),
                    (p1).get(PremiumManagerImpl::class, null, null),
                    (p1).get(DatabaseHolder::class, null, null),
                    (p1).get(FirstLaunchMarker::class, null, null),
                    (p1).get(AuthRepository::class, null, null),
                    (p1).get(DateRepository::class, null, null),
                    (p1).get(NotificationRepository::class, null, null),
                    (p1).get(ScreenSpec::class, null, null),
                    (p1).get(AnalyticsGateway::class, null, null),
                    (p1).get(AppPermissionProvider::class, null, null))
            }
            11 -> {
                // Kinds 11 and 12 each wrap a single dependency: Gateway here and DebugRepository
                // below.
                return app.main.DatabaseInfoDelegate(
                    (p1 as Scope).get(Gateway::class, null, null))
            }
            12 -> {
                return app.main.DebugRepositoryDelegate(
                    (p1 as Scope).get(DebugRepository::class, null, null))
            }
            13 -> {
                // AppContext is also the only dependency of kind 15.
                return app.main.PremiumStatusChecker(
                    (p1 as Scope).get(AppContext::class, null, null),
                    (p1).get(PremiumManagerImpl::class, null, null))
            }
            14 -> {
                // LocaleUpdater comes from app.audio, like FcmTokenFetcher in kind 9.
                return app.main.LanguageLocaleSync(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(LangRepository::class, null, null),
                    (p1).get(LocaleUpdater::class, null, null))
            }
            15 -> {
                return app.main.EventHub(
                    (p1 as Scope).get(AppContext::class, null, null))
            }
            16 -> {
                return app.main.StateHolderAlpha()
            }
            17 -> {
                // FirstLaunchMarker is looked up here and again in kinds 10 and 20.
                return app.state.BannerEventTracker(
                    (p1 as Scope).get(BillingRepository::class, null, null),
                    (p1).get(FirstLaunchMarker::class, null, null),
                    (p1).get(BannerEvents::class, null, null))
            }
            18 -> {
                return app.main.StateHolderBeta()
            }
            19 -> {
                return app.main.StateHolderGamma()
            }
            // 20; no program file builds another kind.
            else -> {
                // RateReviewStore is the import alias for app.repository.RateReviewRepository, so
                // this lookup is for that class. Six dependencies are resolved in the order
                // listed.
                return app.main.RateReviewCoordinator(
                    (p1 as Scope).get(ScopesProvider::class, null, null),
                    (p1).get(RateReviewStore::class, null, null),
                    (p1).get(SessionPrefsRepository::class, null, null),
                    (p1).get(FirstLaunchMarker::class, null, null),
                    (p1).get(PrefsHolder::class, null, null),
                    (p1).get(GarmeLixRepository::class, null, null))
            }
        }
    }
}
