/*
 * Builds a SessionLimitsManager and a SingerManager from repositories over Room DAOs, a shared
 * DataStore, file storage and managers Koin resolves. All feature flags are on, and billing is a
 * TestBilling over `subscription` that forwards premium revocation to onRevoked. manager() builds
 * new singers, voices, network and dates and keeps them in the lateinit fields. singerManager
 * reads `singers` and `dates`, so manager() must run first; the default argument does this.
 * Calling manager() again replaces the fields with the new build's objects.
 */
package app.main

import analytics2.MainTrackerAnalytics
import android.app.Application
import app.analytics.events.RecordStartEvents
import app.data.AuthTokenHolder
import app.database.dao.ProofItemDao
import app.database.dao.SingerItemDao
import app.database.dao.VoiceItemDao
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.domain.TestBilling
import app.download.MusicDownloader
import app.events.AuthEventBusImpl
import app.files.fileStorage
import app.flow.prefs.SettingsDataSource
import app.flow.prefs.TokensRepository
import app.flow.prefs.UserPrefsDataSource
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.platform.ScopesProvider2
import app.proof.ProofLocalDataSource
import app.remote.AuthRepositoryImpl
import app.remote.ProofRemoteRepository
import app.remote.VocalRepository
import app.repository.AuthRepository
import app.repository.DateRepository
import app.repository.NetworkStateRepository
import app.repository.ProofRepository
import app.repository.TokenStateRepository
import app.repository.VoiceRepositoryImpl
import app.repository.dateRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import app.singer.data.SingerLocalDataSourceImpl
import app.voice.VoiceItemRepositoryImpl
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.models.billing.SubscriptionState
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.koin.java.KoinJavaComponent.get
import remote.SingerRemoteDataSource
import repository.SingerRepositoryImpl
import app.remote.SingerRepositoryImpl as SingerRemote

/** The limits manager as the Application builds it, with its singers, voices, network and dates, on the server stand-in Koin points at, Room and [dataStore] (SessionLimitsManagerTest). */
class LimitsSetup(
    val context: Application, val db: AppDatabase, val dataStore: DataStore<Preferences>, val tokens: TokensRepository,
    val subscription: MutableStateFlow<SubscriptionState> = MutableStateFlow(SubscriptionState.Undefined), val onRevoked: () -> Unit = {},
) {
    // One scopes holder is shared by every manager this setup builds.
    val scopes = CoroutineScopesHolder(app.di5.DispatchersImpl())
    // Every flag and the cover read as active.
    val flags = object : FeatureFlagInteractor {
        override fun isEnabled(key: FeatureFlagKeys) = true
        override fun isCoverActive() = true
    }
    // These fields are assigned only in manager(); reading one before that throws
    // UninitializedPropertyAccessException.
    lateinit var singers: SingerRepositoryImpl
    lateinit var dates: DateRepository
    lateinit var voices: VoiceRepositoryImpl
    lateinit var network: NetworkStateRepository

    // The type is inferred from each call site, so the constructor parameter's declared type picks
    // what Koin returns.
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    fun manager(): SessionLimitsManager {
        // Singers, voices and proofs share this file storage.
        val files = fileStorage(context)
        val networkSource = AvailableNetwork()
        // Revocation goes to the constructor's onRevoked, which does nothing by default.
        val billing = object : TestBilling(subscription) {
            override fun onPremiumRevoked() { onRevoked() }
        }
        // Singers use SettingsDataSource and voices use UserPrefsDataSource, both over the same
        // `dataStore`, so they share one preferences file.
        singers = SingerRepositoryImpl(SingerRemote(koin()) as SingerRemoteDataSource,
            SingerLocalDataSourceImpl(db.getSingerItemDao() as SingerItemDao), MusicDownloader(koin()), files, SettingsDataSource(dataStore))
        voices = VoiceRepositoryImpl(VocalRepository(koin()),
            VoiceItemRepositoryImpl(db.getVoiceItemDao() as VoiceItemDao), MusicDownloader(koin()), files, UserPrefsDataSource(dataStore))
        network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(networkSource), ScopesProvider2(scopes))
        dates = dateRepository(context)
        // Each call makes its own AuthEventBusImpl and TokenStateRepository over `tokens`. The
        // SingerManager gets a separate event bus, not this one.
        return SessionLimitsManager(
            scopes, flags, AuthEventBusImpl(), TokenStateRepository(tokens),
            ProofRepository(ProofRemoteRepository(koin()),
                ProofLocalDataSource(db.getProofItemDao() as ProofItemDao), MusicDownloader(koin()), files),
            voices,
            singers,
            billing,
            AuthRepository(AuthTokenHolder(koin()), AuthRepositoryImpl(koin())),
            network,
            dates,
        )
    }

    /** The singer manager over [limits] and the singers that [manager] built. */
    fun singerManager(limits: SessionLimitsManager = manager()): SingerManager {
        // Texts come from the app's string resources through the setup's context.
        val strings = StringResourcesDelegate(StringResources(AndroidContextProvider().apply { this.context = this@LimitsSetup.context }))
        return SingerManager(scopes, limits, flags, ResourceTextProvider(app.repository.ResourceTextProvider(ResourcesLocalDataSource(strings))),
            AuthEventBusImpl(), singers, dates, RecordStartEvents(MainTrackerAnalytics(emptyList(), emptyList())))
    }
}
