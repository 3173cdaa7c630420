/*
 * Lists factory lambdas, in the same (Scope, ParametersHolder) -> Any form as the API definitions,
 * for database-backed repositories and Preferences DataStore consumers. The early entries wrap the
 * AppDatabase and build repositories from DAOs and mapper objects resolved from the scope, two of
 * them casting a DAO fetched under a broader type. One entry creates the Preferences DataStore
 * itself. Each of the twenty-one entries after it passes a single scope.get() result, named
 * dataStore in most of them, to a preference class, so those classes see the same stored values
 * only when the scope hands each of them that same instance. No entry reads the ParametersHolder.
 */
package app.di.database

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.BannerRepository
import app.data.DateFormats
import app.database.dao.DaoBase
import app.database.dao.DatePrefsDataSource
import app.database.dao.SingerItemDao
import app.database.dao.VoiceItemDao
import app.data.JsonMapperHolder
import app.data.RateReviewRepository
import app.flow.prefs.AlbumDataSource
import app.flow.prefs.ArtistDataSource
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.ExperimentPreferences
import app.flow.prefs.FavoritesDataSource
import app.flow.prefs.FeatureFlagPreferences
import app.flow.prefs.HistoryDataSource
import app.flow.prefs.LanguageRepository
import app.flow.prefs.LimitedEventsCohortFetcher
import app.flow.prefs.MetaContentPreferences
import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.PlayerEventPreferences
import app.flow.prefs.ReleaseSettingsPreferences
import app.flow.prefs.ServerSettingsStore
import app.flow.prefs.SessionPreferences
import app.flow.prefs.SettingsDataSource
import app.flow.prefs.TokensRepository
import app.flow.prefs.UserPrefsDataSource
import app.flow.prefs.UsernameFetcher
import app.notification.mapping.DatabaseHolder
import kotlinx.serialization.json.Json
import app.singer.data.SingerLocalDataSourceImpl
import app.flow.network.DeviceInfoProvider
import app.voice.VoiceItemRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.database.AppDatabase

/**
 * Both DAO entries use an unchecked as cast. The object registered for DaoBase must therefore be a
 * VoiceItemDao, and the one registered for DatePrefsDataSource a SingerItemDao, or invocation
 * throws ClassCastException. LanguageRepository in this list is the app.flow.prefs class built
 * from a data store, distinct from the app.coroutine.flow LanguageRepository in the API
 * definitions. NotificationPreferences is written fully qualified rather than imported.
 */
internal val databaseDefinitions =
    listOf<(Scope, ParametersHolder) -> Any>(
        { scope, _ ->
            DatabaseHolder(
                database = scope.get<AppDatabase>(),
            )
        },
        { scope, _ ->
            BannerRepository(
                prefsDataStore = scope.get(),
                localManager = scope.get(),
                jsonMapper = scope.get(),
            )
        },
        { scope, _ ->
            JsonMapperHolder(
                jsonMapper = scope.get(),
            )
        },
        { scope, _ ->
            RateReviewRepository(
                prefsDataStore = scope.get(),
                jsonMapper = scope.get(),
            )
        },
        { scope, _ ->
            // AppDatabase hands the voice DAO out as its DaoBase, the type the database module registers.
            VoiceItemRepositoryImpl(
                dao = scope.get<DaoBase>() as VoiceItemDao,
            )
        },
        { scope, _ ->
            // The singer DAO is registered as the DatePrefsDataSource AppDatabase returns.
            SingerLocalDataSourceImpl(dao = scope.get<DatePrefsDataSource>() as SingerItemDao)
        },
        { scope, _ ->
            DeviceInfoProvider(dispatchersProvider = scope.get(), deviceInfoProvider = scope.get())
        },
        { scope, _ ->
            DateFormats(
                context = scope.get(),
            )
        },
        { scope, _ ->
            // Preferences DataStore shared by the data sources below.
            val context = scope.androidContext()
            // Jetpack DataStore allows only one active instance per file in a process, so this
            // lambda must run at most once, typically behind a single definition; a second call
            // would open another store on the same file. On first access,
            // SharedPreferencesMigration copies the keys of the SharedPreferences file with the
            // same name into the store and clears them from the old file. The corruption handler
            // replaces an unreadable file with empty preferences instead of failing reads,
            // discarding whatever that file held. The IO scope with a SupervisorJob is never
            // cancelled here, so the store lives as long as the process.
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                migrations = listOf(SharedPreferencesMigration(context, "a_i_m_p")),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { context.preferencesDataStoreFile("a_i_m_p") },
            )
        },
        { scope, _ ->
            UserPrefsDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            val dataStore = scope.get<DataStore<Preferences>>()
            // The mapper is resolved but not passed on.
            scope.get<Json>()
            // The dataStore is resolved with its type named because it is held in a local val. The
            // extra Json lookup still has to succeed, so a missing Json registration makes this
            // entry throw even though MetaContentPreferences never receives the mapper.
            MetaContentPreferences(dataStore)
        },
        { scope, _ ->
            FeatureFlagPreferences(scope.get())
        },
        { scope, _ ->
            ExperimentPreferences(scope.get())
        },
        { scope, _ ->
            CoverConsentPreferences(scope.get())
        },
        { scope, _ ->
            SettingsDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            LanguageRepository(dataStore = scope.get())
        },
        { scope, _ ->
            OnboardingPrefs(dataStore = scope.get())
        },
        { scope, _ ->
            LimitedEventsCohortFetcher(dataStore = scope.get())
        },
        { scope, _ ->
            TokensRepository(dataStore = scope.get())
        },
        { scope, _ ->
            app.flow.prefs.NotificationPreferences(scope.get())
        },
        { scope, _ ->
            SessionPreferences(scope.get())
        },
        { scope, _ ->
            ReleaseSettingsPreferences(scope.get())
        },
        { scope, _ ->
            ServerSettingsStore(dataStore = scope.get())
        },
        { scope, _ ->
            AlbumDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            ConsentPreferences(scope.get())
        },
        { scope, _ ->
            HistoryDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            ArtistDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            FavoritesDataSource(dataStore = scope.get())
        },
        { scope, _ ->
            PlayerEventPreferences(scope.get())
        },
        { scope, _ ->
            UsernameFetcher(dataStore = scope.get())
        },
    )
