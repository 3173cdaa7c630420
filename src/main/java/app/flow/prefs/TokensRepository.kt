package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.TokensFrequencyDay
import org.bridera.beltara.models.TokensLimit

class TokensRepository(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), ConsentSource {

    /**
     * Unset counts read as 0, limit as 1, frequency as 7 and premium as false, each through its
     * own read.
     */
    suspend fun loadTokensData(): TokensData {
        val tokensSubs = TokensCount(readPreferenceOrDefault(dataStore, tokensSubsKey, 0))
        val tokensInapp = TokensCount(readPreferenceOrDefault(dataStore, tokensInappKey, 0))
        val tokensBonus = TokensCount(readPreferenceOrDefault(dataStore, tokensBonusKey, 0))
        val limit = loadTokensLimit()
        val frequency = loadFrequencyDay()
        val subs = loadPremium()
        return TokensData(tokensSubs, tokensInapp, tokensBonus, limit, frequency, subs)
    }

    /**
     * A limit of 1 applies until one has been saved.
     */
    suspend fun loadTokensLimit()
    = TokensLimit(readPreferenceOrDefault(dataStore, tokensLimitKey, 1))

    /**
     * Defaults to 7 when nothing has been saved.
     */
    suspend fun loadFrequencyDay()
    = TokensFrequencyDay(readPreferenceOrDefault(
        dataStore, tokensFrequencyKey, 7))

    suspend fun loadPremium()
    = ServerPrem(readPreferenceOrDefault(dataStore, premKey, false))

    /**
     * Each field goes through its own savePreference call rather than one combined edit.
     */
    suspend fun saveTokensData(tokensData: TokensData) {
        savePreference(dataStore, tokensSubsKey, tokensData.tokensSubs.value)
        savePreference(dataStore, tokensInappKey, tokensData.tokensInapp.value)
        savePreference(dataStore, tokensBonusKey, tokensData.tokensBonus.value)
        savePreference(dataStore, tokensLimitKey, tokensData.limit.value)
        savePreference(dataStore, tokensFrequencyKey, tokensData.frequency.value)
        savePreference(dataStore, premKey, tokensData.prem.value)
    }

    /**
     * Key names are what is stored on disk, and each key's type must match what is saved: Int for
     * counts, limit and frequency, Boolean for premium.
     */
    companion object {
        val tokensSubsKey = intPreferencesKey("t_c_s")
        val tokensInappKey = intPreferencesKey("t_c_i_a")
        val tokensBonusKey = intPreferencesKey("t_c_b")
        val tokensLimitKey = intPreferencesKey("t_l")
        val tokensFrequencyKey = intPreferencesKey("t_r_f")
        val premKey = booleanPreferencesKey("s_p")
    }

}
