package app.di8

import app.analytics.events.AnalyticsGateway
import app.analytics.events.BannerEvents
import app.analytics.events.Dispatcher
import app.analytics.events.RecordStartEvents
import app.audio.FcmTokenFetcher
import app.audio.LocaleUpdater
import app.composables.StaticBlock
import app.composables.StaticPanel
import app.composables.StaticSections
import app.core.JsonParser
import app.data.Account
import app.data.AccountRepository
import app.data.Analytics
import app.data.AudioRecordSource
import app.data.BillingRepository
import app.data.Cache
import app.data.ContentRepository
import app.data.DatabaseHelper
import app.data.DatabaseHolder
import app.domain.Gateway
import app.data.GarmeLixStore
import app.data.Provider
import app.repository.RateReviewRepository as RateReviewStore
import app.data.Synchronizer
import app.di5.AppPermissionProvider
import app.flow.model.ScreenSpec
import app.html.GarmeLixInteractor
import app.main.AnalyticsInteractor
import app.main.Database
import app.main.FeatureFlagInteractor
import app.main.PlaybackListener
import app.main.PlaybackState
import app.model.Entry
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
import app.scope.BindingScope

import kotlin.jvm.internal.K_2

import org.koin.androidx.fragment.koin.KoinApplicationExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Merged definition lambdas; [kind] selects which one runs. */
class ServiceDefinition(val kind: Int) : Function2<Any?, Any?, Any?> {

    // Only the second argument selects the definition.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * p1 must be a Scope for kinds 0–20 and 22, a composer (or null) for 23–25 and any other kind,
     * an Int for 26, and a BindingScope or null for 21. A mismatched argument throws
     * ClassCastException before anything is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The `as Scope` cast on the first argument smart-casts p1 for the later
                // arguments. If that argument is removed or reordered, the later `get` calls no
                // longer compile. Lookups run in constructor-parameter order with no qualifier and
                // no parameters.
                return app.main.FeatureFlagRepositoryImpl(
                    (p1 as Scope).get(K_2.a.b(Account::class.java), null, null),
                    (p1).get(K_2.a.b(FeatureFlagStore::class.java), null, null),
                    (p1).get(K_2.a.b(ScopesProvider::class.java), null, null))
            }
            1 -> {
                // Nine lookups run before construction. If any one of them fails, no manager is
                // built.
                return app.main.VoiceRecordManager(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(Database::class.java), null, null),
                    (p1).get(K_2.a.b(PlaybackState::class.java), null, null),
                    (p1).get(K_2.a.b(JsonParser::class.java), null, null),
                    (p1).get(K_2.a.b(Analytics::class.java), null, null),
                    (p1).get(K_2.a.b(DateRepository::class.java), null, null),
                    (p1).get(K_2.a.b(Synchronizer::class.java), null, null),
                    (p1).get(K_2.a.b(LangRepository::class.java), null, null),
                    (p1).get(K_2.a.b(RecordStartEvents::class.java), null, null))
            }
            2 -> {
                return app.main.SingerManager(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(Database::class.java), null, null),
                    (p1).get(K_2.a.b(FeatureFlagInteractor::class.java), null, null),
                    (p1).get(K_2.a.b(PlaybackState::class.java), null, null),
                    (p1).get(K_2.a.b(JsonParser::class.java), null, null),
                    (p1).get(K_2.a.b(Cache::class.java), null, null),
                    (p1).get(K_2.a.b(DateRepository::class.java), null, null),
                    (p1).get(K_2.a.b(RecordStartEvents::class.java), null, null))
            }
            3 -> {
                return app.state.MusicTracker(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(Dispatcher::class.java), null, null))
            }
            4 -> {
                return app.main.CoverInteractor(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(PlaybackState::class.java), null, null),
                    (p1).get(K_2.a.b(CoverRepository::class.java), null, null))
            }
            5 -> {
                return app.main.AudioRecordController(
                    (p1 as Scope).get(K_2.a.b(Provider::class.java), null, null),
                    (p1).get(K_2.a.b(AudioRecordSource::class.java), null, null),
                    (p1).get(K_2.a.b(AccountRepository::class.java), null, null))
            }
            6 -> {
                return app.main.SharedTextEmitter(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null))
            }
            7 -> {
                return app.main.ResultEmitter(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null))
            }
            8 -> {
                // This branch ignores both arguments and builds a fresh instance on every call.
                return app.core.Registry()
            }
            9 -> {
                return app.main.FcmRegistrar(
                    (p1 as Scope).get(K_2.a.b(FcmTokenFetcher::class.java), null, null),
                    (p1).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(ProfileRepository::class.java), null, null))
            }
            10 -> {
                // Thirteen dependencies are resolved first. If any of them fails, the interactor
                // is not created.
                return app.main.ConsentInteractor(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(PlaybackListener::class.java), null, null),
                    (p1).get(K_2.a.b(AnalyticsInteractor::class.java), null, null),
                    (p1).get(K_2.a.b(GarmeLixInteractor::class.java), null, null),
                    (p1).get(K_2.a.b(ContentRepository::class.java), null, null),
                    (p1).get(K_2.a.b(DatabaseHolder::class.java), null, null),
                    (p1).get(K_2.a.b(FirstLaunchMarker::class.java), null, null),
                    (p1).get(K_2.a.b(AuthRepository::class.java), null, null),
                    (p1).get(K_2.a.b(DateRepository::class.java), null, null),
                    (p1).get(K_2.a.b(NotificationRepository::class.java), null, null),
                    (p1).get(K_2.a.b(ScreenSpec::class.java), null, null),
                    (p1).get(K_2.a.b(AnalyticsGateway::class.java), null, null),
                    (p1).get(K_2.a.b(AppPermissionProvider::class.java), null, null))
            }
            11 -> {
                return app.main.DatabaseInfoDelegate(
                    (p1 as Scope).get(K_2.a.b(Gateway::class.java), null, null))
            }
            12 -> {
                return app.main.DebugRepositoryDelegate(
                    (p1 as Scope).get(K_2.a.b(DatabaseHelper::class.java), null, null))
            }
            13 -> {
                return app.main.PremiumStatusChecker(
                    (p1 as Scope).get(K_2.a.b(AppContext::class.java), null, null),
                    (p1).get(K_2.a.b(ContentRepository::class.java), null, null))
            }
            14 -> {
                return app.main.LanguageLocaleSync(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(LangRepository::class.java), null, null),
                    (p1).get(K_2.a.b(LocaleUpdater::class.java), null, null))
            }
            15 -> {
                return app.main.EventHub(
                    (p1 as Scope).get(K_2.a.b(AppContext::class.java), null, null))
            }
            16 -> {
                // Builds without dependencies and ignores both arguments.
                return app.main.StateHolderAlpha()
            }
            17 -> {
                return app.state.BannerEventTracker(
                    (p1 as Scope).get(K_2.a.b(BillingRepository::class.java), null, null),
                    (p1).get(K_2.a.b(FirstLaunchMarker::class.java), null, null),
                    (p1).get(K_2.a.b(BannerEvents::class.java), null, null))
            }
            18 -> {
                // Builds without dependencies and ignores both arguments.
                return app.main.StateHolderBeta()
            }
            19 -> {
                // Builds without dependencies and ignores both arguments.
                return app.main.StateHolderGamma()
            }
            20 -> {
                return app.main.RateReviewCoordinator(
                    (p1 as Scope).get(K_2.a.b(ScopesProvider::class.java), null, null),
                    (p1).get(K_2.a.b(RateReviewStore::class.java), null, null),
                    (p1).get(K_2.a.b(SessionPrefsRepository::class.java), null, null),
                    (p1).get(K_2.a.b(FirstLaunchMarker::class.java), null, null),
                    (p1).get(K_2.a.b(PrefsHolder::class.java), null, null),
                    (p1).get(K_2.a.b(GarmeLixStore::class.java), null, null))
            }
            21 -> {
                // This cast only checks the type. p1 itself is never used, and null passes.
                p1 as BindingScope?
                val holder = p2 as app.ui4.LazyHolder
                // The result is read from the holder's current state, so it can be null. The state
                // object must be both of these types, or the cast throws.
                val value = (holder.delegate.valueState as h0.c0_2 as h0.Q0_2).value as app.ui4.ResolvedValue?
                return value
            }
            // The scope and the parameters are handed on together. This is the only branch that
            // uses the parameters passed in p2.
            22 -> return KoinApplicationExtKt.b(p1 as Scope, p2 as ParametersHolder)
            23 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // p2 is cast only as a type check. Its value is not forwarded; a fixed argument is
                // passed instead, so callers cannot change what is rendered.
                StaticPanel.Panel(composer, h0.A_2.F(1))
                return Unit
            }
            24 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticSections.Section(composer, h0.A_2.F(1))
                return Unit
            }
            25 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticSections.SectionVariant(composer, h0.A_2.F(1))
                return Unit
            }
            26 -> {
                // The Entry in p2 is only type-checked. The result is p1 unchanged, so for p1 = 3
                // it returns 3.
                val number = p1 as Int
                p2 as Entry
                return number
            }
            else -> {
                // Any kind outside 0–26, negative ones included, lands here and renders the block
                // instead of failing. A new kind needs its own branch above this one, or it will
                // silently render the block.
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticBlock.Block(composer, h0.A_2.F(1))
                return Unit
            }
        }
    }
}
