package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import org.bridera.beltara.models.LimitedEventsCohort
import org.bridera.beltara.models.auth.Username
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.tutorials.TutorialVariant
import kotlinx.coroutines.flow.Flow
import prefs.SingerPrefsDataSource

// The types under which the preference sources are handed to the layers above.
interface PlayerEventSource
interface ProfileDataSource
interface ActionSource
interface SideEffectContinuation
interface PurchaseRepository
interface BannerItem
interface NotificationSource
interface ReleaseSettingsSource
/** The local feature-flag preferences (the data module registers ArtistDataSource under it). */
interface LocalFeatureFlagPrefsDataSource
/** The preferences PrefsHolder holds (the data module registers FavoritesDataSource under it). */
interface PrefsDataSource
/** The rate-us flags (r_u_s_f_*): ReleaseSettingsPreferences keeps them. */
typealias RateUsPrefsDataSource = ReleaseSettingsPreferences
typealias RateUsPrefsSource = ReleaseSettingsPreferences
interface AudioRecordPrefs
/** The first-launch flags; OnboardingPrefs keeps them. */
interface FirstLaunchPrefsDataSource {
    suspend fun isStylesLoaded(): Boolean

    suspend fun setStylesLoaded(loaded: Boolean)

    suspend fun setFirstLaunchDone(done: Boolean)

    val firstLaunchDone: Flow<Boolean>

    suspend fun loadTutorialVariant(): TutorialVariant?
}
interface ChatDataSource
interface PrefsDataStore

/** The cover consent preferences; the cover and profile repositories name them CoverPrefsSource. */
typealias CoverPrefsSource = AnalyticsOwner

interface AnalyticsOwner {
    suspend fun saveCoverConsent(consent: CoverConsent)
}

interface LimitedEventsCohortPrefs {
    suspend fun getLimitedEventsCohort(): LimitedEventsCohort

    /** The stored cohort, read again on every change of the store. */
    val cohortFlow: Flow<LimitedEventsCohort>
}

interface PremiumStatePrefs {
    suspend fun getPremiumState(): PremiumState

    /** Stores the last resolved state, which getPremiumState reads back before billing and the server answer. */
    suspend fun savePremiumState(isPremium: Boolean)
}

interface ProfilePrefs {
    suspend fun getUsername(): Username

    suspend fun saveUsername(username: Username)

    suspend fun getCounter(): Int

    suspend fun setCounter(value: Int)

    suspend fun setFlag(value: Boolean)

    suspend fun setSecondaryCounter(value: Int)

    suspend fun setStoredValue(value: String?)

    /** Counts one more change of the user name. */
    suspend fun countUsernameChange()
}

/** The generation counters; GenerationCountersRepository hands it on as is. */
interface GenerationCountersPrefsSource

// Preference sources whose keys the layers above read.
class UserPrefsDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), ConsentListener {
    override suspend fun setConsent(shown: Boolean) = writeValue(shown, dataStore, VOICE_CONSENT_SHOWN_KEY)

    companion object {
        val RECORD_ID_KEY = stringPreferencesKey("r_i")
        val VOICE_NUMBER_KEY = intPreferencesKey("v_n")
        val VOICE_CONSENT_SHOWN_KEY = booleanPreferencesKey("v_c_s")
    }
}

class SettingsDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), SingerPrefsDataSource {
    override suspend fun setNewResultsCount(count: Int) = writeValue(count, dataStore, NEW_RESULTS_COUNT_KEY)

    companion object {
        val CURRENT_SINGER_ID_KEY = stringPreferencesKey("c_s_i")
        val NEW_RESULTS_COUNT_KEY = intPreferencesKey("n_r_c")
        val COVER_NUMBER_KEY = intPreferencesKey("c_n")
    }
}

class AlbumDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), PrefsDataStore {
    companion object {
        val BANNERS_KEY = stringPreferencesKey("b_c")
    }
}

class HistoryDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), GenerationCountersPrefsSource {
    companion object {
        val tracksCountKey = intPreferencesKey("t_c_c")
        val coversCountKey = intPreferencesKey("c_c_c")
    }
}

class ArtistDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), LocalFeatureFlagPrefsDataSource {
    companion object {
        val artistNameKey = stringPreferencesKey("a_n")
        val artistIdKey = stringPreferencesKey("a_i")
        val artistEnabledKey = booleanPreferencesKey("a_e")
    }
}

class FavoritesDataSource(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), PrefsDataSource {
    companion object {
        val favoritesCountKey = intPreferencesKey("f_c")
    }
}
