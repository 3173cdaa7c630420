/*
 * Reads the user's language choice from DataStore string preferences and turns each stored string
 * into a Lang through LangDb.fromString and toLang. The current choice lives under langKey and is
 * offered both as a Flow and as a Device-or-User result. loadLanguage reads the separate
 * prevLangKey instead.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.mappers.toLang
import org.bridera.beltara.database.model.LangDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.SelectedLang

class LanguageRepository(
    dataStore: DataStore<Preferences>,
) : CoroutineInvoker(dataStore), ChatDataSource {

    suspend fun loadLanguage(): Lang?
    = readValue<String>(dataStore, prevLangKey)
        ?.let { LangDb.fromString(it)?.toLang() }

    /** The stored langKey as it changes; null when unset or not recognised. */
    val langFlow: Flow<Lang?> = dataStore.data.map { prefs -> prefs[langKey]?.let { LangDb.fromString(it)?.toLang() } }

    /**
     * Falls back to Device when readValue gives null and also when LangDb.fromString rejects the
     * stored string, so an unrecognised value counts as no choice.
     */
    suspend fun loadSelectedLang(): SelectedLang {
        val string = readValue<String>(dataStore, langKey)
            ?: return SelectedLang.Device
        return LangDb.fromString(string)?.let { SelectedLang.User(it.toLang()) }
            ?: SelectedLang.Device
    }

    companion object {
        val langKey = stringPreferencesKey("lang")
        val prevLangKey = stringPreferencesKey("prev_lang")
    }

}
