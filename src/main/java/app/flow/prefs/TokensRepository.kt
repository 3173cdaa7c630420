/*
 * Keeps three token balances, a limit, a daily frequency and a premium flag as separate DataStore
 * preferences, and reads each back with a fixed default. loadTokensData assembles all six into a
 * TokensData, while TokensDataBuilder reuses loadTokensLimit and loadFrequencyDay with counts
 * supplied by the caller. saveTokensData writes the same six keys back.
 */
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

    suspend fun loadTokensData(): TokensData {
        // Missing counts read as 0, so an empty store gives zero balances.
        val tokensSubs = TokensCount(readValueOrDefault(0, dataStore, tokensSubsKey))
        val tokensInapp = TokensCount(readValueOrDefault(0, dataStore, tokensInappKey))
        val tokensBonus = TokensCount(readValueOrDefault(0, dataStore, tokensBonusKey))
        val limit = loadTokensLimit()
        val frequency = loadFrequencyDay()
        val subs = loadPremium()
        // Positional order is subs, inapp, bonus, limit, frequency, prem, matching the named
        // arguments in TokensDataBuilder.
        return TokensData(tokensSubs, tokensInapp, tokensBonus, limit, frequency, subs)
    }

    /**
     * With nothing stored the limit is 1, and the frequency below is 7.
     */
    suspend fun loadTokensLimit()
    = TokensLimit(readValueOrDefault(1, dataStore, tokensLimitKey))

    suspend fun loadFrequencyDay()
    = TokensFrequencyDay(readValueOrDefault(7, dataStore, tokensFrequencyKey))

    suspend fun loadPremium()
    = ServerPrem(readValueOrDefault(false, dataStore, premKey))

    /**
     * Each field goes through its own writeValue call rather than one combined edit.
     */
    suspend fun saveTokensData(tokensData: TokensData) {
        // If one writeValue throws, the fields after it keep their old stored values.
        writeValue(tokensData.tokensSubs.value, dataStore, tokensSubsKey)
        writeValue(tokensData.tokensInapp.value, dataStore, tokensInappKey)
        writeValue(tokensData.tokensBonus.value, dataStore, tokensBonusKey)
        writeValue(tokensData.limit.value, dataStore, tokensLimitKey)
        writeValue(tokensData.frequency.value, dataStore, tokensFrequencyKey)
        writeValue(tokensData.prem.value, dataStore, premKey)
    }

    companion object {
        /**
         * Each string is the stored key name. premKey "s_p" is distinct from
         * OnboardingPrefs.PREMIUM_KEY "i_p".
         */
        val tokensSubsKey = intPreferencesKey("t_c_s")
        val tokensInappKey = intPreferencesKey("t_c_i_a")
        val tokensBonusKey = intPreferencesKey("t_c_b")
        val tokensLimitKey = intPreferencesKey("t_l")
        val tokensFrequencyKey = intPreferencesKey("t_r_f")
        val premKey = booleanPreferencesKey("s_p")
    }

}
