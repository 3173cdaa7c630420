/*
 * Builds a ProofInteractor and its SessionLimitsManager by hand from the given database's DAOs,
 * one DataStore and API managers taken from Koin. One MusicDownloader and one files source are
 * shared by proofs, voices and singers. The same ProofRepository feeds both the limits manager and
 * the interactor, so both see the same proofs. Koin must already hold the API modules when this is
 * called, as every koin() lookup runs at call time.
 */
package app.main

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.auth.JsonParser
import app.data.AuthTokenHolder
import app.database.dao.ProofItemDao
import app.database.dao.SingerItemDao
import app.database.dao.VoiceItemDao
import app.di5.DispatchersImpl
import app.domain.TestBilling
import app.download.MusicDownloader
import app.flow.prefs.SettingsDataSource
import app.flow.prefs.TokensRepository
import app.flow.prefs.UserPrefsDataSource
import app.platform.ScopesProvider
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
import app.singer.data.SingerLocalDataSourceImpl
import app.voice.VoiceItemRepositoryImpl
import org.bridera.beltara.database.AppDatabase
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.managers.IAuthRemoteManager
import org.bridera.beltara.api.managers.IProofRemoteManager
import org.bridera.beltara.api.managers.ISingerRemoteManager
import org.bridera.beltara.api.managers.IVocalRemoteManager
import org.bridera.beltara.api.utils.ITokenStorage
import org.koin.java.KoinJavaComponent.get
import remote.SingerRemoteDataSource
import repository.SingerRepositoryImpl
import app.remote.SingerRepositoryImpl as SingerRemote

/**
 * ProofInteractor with its SessionLimitsManager as the app's modules build them, over [db] and the server stand-in
 * that Koin's API modules point at; the store is unpaid (TestBilling).
 */
fun proofInteractor(
    scopes: ScopesProvider, db: AppDatabase, files: app.files.FilesLocalDataSource, dataStore: DataStore<Preferences>,
    flags: FeatureFlagInteractor, bus: JsonParser, appState: NetworkStateRepository, dates: DateRepository,
): ProofInteractor {
    // Shared by proof, voice and singer downloads.
    val downloader = MusicDownloader(koin<IFileDownloader>())
    val proofs = ProofRepository(ProofRemoteRepository(koin<IProofRemoteManager>()),
        ProofLocalDataSource(db.getProofItemDao() as ProofItemDao), downloader, files)
    // The bus is passed as the JsonParser here and again to the interactor, and the tokens state
    // reads the same DataStore as the user and settings prefs.
    val limits = SessionLimitsManager(
        scopes, flags, bus, TokenStateRepository(TokensRepository(dataStore)), proofs,
        VoiceRepositoryImpl(VocalRepository(koin<IVocalRemoteManager>()), VoiceItemRepositoryImpl(db.getVoiceItemDao() as VoiceItemDao),
            downloader, files, UserPrefsDataSource(dataStore)),
        SingerRepositoryImpl(SingerRemote(koin<ISingerRemoteManager>()) as SingerRemoteDataSource,
            SingerLocalDataSourceImpl(db.getSingerItemDao() as SingerItemDao), downloader, files, SettingsDataSource(dataStore)),
        TestBilling(),
        AuthRepository(AuthTokenHolder(koin<ITokenStorage>()), AuthRepositoryImpl(koin<IAuthRemoteManager>())),
        appState, dates,
    )
    // Premium is always off and ConfigSource keeps its defaults; ResultEmitter runs on the same
    // scopes as the rest.
    return ProofInteractor(scopes, DispatchersImpl(), limits, object : PremiumInteractor { override fun checkPremium() = false },
        object : ConfigSource {}, ResultEmitter(scopes), bus, proofs, appState, dates)
}

/**
 * Private to this file, so it does not clash with the same helper in the test that calls
 * proofInteractor.
 */
private inline fun <reified T : Any> koin(): T = get(T::class.java)
