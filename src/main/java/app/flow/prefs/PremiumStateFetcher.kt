/*
 * Stores the premium flag as a Boolean under premiumStateKey and reads it back as a three-way
 * PremiumState.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import org.bridera.beltara.models.billing.PremiumState

class PremiumStateFetcher(
    dataStore: DataStore<Preferences>,
) : CoroutineInvoker(dataStore), PremiumStatePrefs {
    companion object {
        val premiumStateKey = booleanPreferencesKey("c_p_s")
    }

    override suspend fun getPremiumState(): PremiumState {
        val isPremium = readValue(dataStore as DataStore<Preferences>, premiumStateKey)
        // true and false map to Premium and NoPremium, and any other result of readValue, null
        // included, gives Undefined.
        return when (isPremium) {
            true -> PremiumState.Premium
            false -> PremiumState.NoPremium
            else -> PremiumState.Undefined
        }
    }

    override suspend fun savePremiumState(isPremium: Boolean) {
        writeValue(isPremium, dataStore, premiumStateKey)
    }
}
