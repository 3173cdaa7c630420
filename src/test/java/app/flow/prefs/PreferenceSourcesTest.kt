/*
 * Creates a DataStore per test with a SharedPreferences migration from the same-named file, and
 * runs the token, premium, username, language and consent sources against it. The first test
 * writes an old SharedPreferences value before the first read, so the migration copies it in. The
 * other tests check fallbacks and that each consent setter moves only its own flow. The scope is
 * cancelled after each test.
 */
package app.flow.prefs

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.SelectedLang
import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.TokensFrequencyDay
import org.bridera.beltara.models.TokensLimit
import org.bridera.beltara.models.billing.PremiumState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preference sources over the app's one DataStore, built as app/di/database builds it. */
@RunWith(RobolectricTestRunner::class)
class PreferenceSourcesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Corrupt data reads as empty preferences; the migration runs on the DataStore's first access.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        migrations = listOf(SharedPreferencesMigration(context, "a_i_m_p")),
        scope = scope,
        produceFile = { context.preferencesDataStoreFile("a_i_m_p") },
    )

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun tokensRoundTripAndTheOldSharedPreferencesAreMigrated() = runBlocking {
        // commit() writes synchronously, so the value is on disk before the first read triggers
        // the migration.
        context.getSharedPreferences("a_i_m_p", Context.MODE_PRIVATE).edit().putInt("t_c_b", 4).commit()
        val tokens = TokensRepository(dataStore)
        // The migrated 4 comes back as the bonus count.
        assertEquals(TokensCount(4), tokens.loadTokensData().tokensBonus)

        val saved = TokensData(TokensCount(10), TokensCount(5), TokensCount(2), TokensLimit(3), TokensFrequencyDay(2), ServerPrem(true))
        tokens.saveTokensData(saved)
        // A second TokensRepository over the same DataStore reads back data equal to what was
        // saved.
        assertEquals(saved, TokensRepository(dataStore).loadTokensData())
        // sum adds the three TokensCount fields, 10 + 5 + 2 = 17; limit, frequency and premium are
        // not counted.
        assertEquals(TokensCount(17), saved.sum)
    }

    @Test
    fun unsetOrUnknownValuesFallBack() = runBlocking {
        // With an empty store, each source returns its fallback.
        val tokens = TokensRepository(dataStore).loadTokensData()
        assertEquals(TokensLimit(1), tokens.limit)
        assertEquals(TokensFrequencyDay(7), tokens.frequency)
        assertEquals(PremiumState.Undefined, PremiumStateFetcher(dataStore).getPremiumState())
        assertEquals("Guest", UsernameFetcher(dataStore).getUsername().value)

        val languages = LanguageRepository(dataStore)
        // An unknown code reads as Device, just like no value; "de" reads as User(DE); writing
        // null returns it to Device.
        CoroutineInvoker.writeValue("xx", dataStore, LanguageRepository.langKey)
        assertEquals(SelectedLang.Device, languages.loadSelectedLang())
        CoroutineInvoker.writeValue("de", dataStore, LanguageRepository.langKey)
        assertEquals(SelectedLang.User(Lang.DE), languages.loadSelectedLang())
        CoroutineInvoker.writeValue(null, dataStore, LanguageRepository.langKey)
        assertEquals(SelectedLang.Device, languages.loadSelectedLang())
    }

    @Test
    fun eachConsentFlowFollowsItsOwnFlag() = runBlocking {
        val consent: ConsentDataSource = ConsentPreferences(dataStore)
        // Takes the first value of each flow, in the order marketing, analytics, user settings,
        // settings.
        suspend fun flows() = listOf(consent.observeMarketingConsent(), consent.observeAnalyticsConsent(),
            consent.observeUserSettings(), consent.observeSettings()).map { it.first() }
        assertEquals(listOf(false, false, false, false), flows())

        consent.setAnalyticsConsent(true)
        assertEquals(listOf(false, true, false, false), flows())
        consent.setUserSettingsTracking(true)
        consent.setSportsSyncConsent(true)
        consent.setMarketingConsent(true)
        consent.setAnalyticsConsent(false)
        // Analytics was set true and then false, so the later write wins; the other three now read
        // true.
        assertEquals(listOf(true, false, true, true), flows())
        assertEquals(true, consent.getUserSettings())
        assertEquals(false, consent.getAnalyticsConsent())
    }
}
