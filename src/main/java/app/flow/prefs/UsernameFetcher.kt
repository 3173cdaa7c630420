/*
 * Keeps profile and session values in a DataStore, each under its own key from the companion
 * object, and reads and writes them through readValueOrDefault and writeValue. Getters pass their
 * own default values, and each setter overwrites a single key.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import org.bridera.beltara.models.auth.Username

class UsernameFetcher(dataStore: DataStore<Preferences>) : CoroutineInvoker(dataStore), ProfilePrefs {
    companion object {
        val accessTokenKey = stringPreferencesKey("a_t")
        val usernameKey = stringPreferencesKey("u_n")
        val lastSessionInstanceKey = intPreferencesKey("l_s_i_c")
        val lastSessionTimeKey = intPreferencesKey("l_s_t_c")
        val loggedInKey = intPreferencesKey("l_c")
        val userCustomerCodeKey = intPreferencesKey("u_c_c")
        val accountDeletedKey = booleanPreferencesKey("h_a_d_e")
    }

    override suspend fun getUsername(): Username {
        // Uses "Guest" as the default for usernameKey, then wraps the resulting string in
        // Username.
        val v = readValueOrDefault(
            defaultValue = "Guest",
            dataStore = dataStore as DataStore<Preferences>,
            key = usernameKey
        )
        return Username(v)
    }

    override suspend fun saveUsername(username: Username) = writeValue(username.value, dataStore, usernameKey)

    /**
     * getCounter and setCounter share loggedInKey, and reads use 0 as the default.
     */
    override suspend fun getCounter(): Int = readValueOrDefault(0, dataStore, loggedInKey)

    override suspend fun setCounter(value: Int) = writeValue(value, dataStore, loggedInKey)

    override suspend fun setFlag(value: Boolean) = writeValue(value, dataStore, accountDeletedKey)

    override suspend fun setSecondaryCounter(value: Int) = writeValue(value, dataStore, lastSessionInstanceKey)

    override suspend fun setStoredValue(value: String?) = writeValue(value, dataStore, accessTokenKey)

    /**
     * Reads userCustomerCodeKey with a default of 0 and writes back that value plus one, as two
     * separate calls. For example, a stored 4 becomes 5.
     */
    override suspend fun countUsernameChange() =
        writeValue(readValueOrDefault(0, dataStore, userCustomerCodeKey) + 1, dataStore, userCustomerCodeKey)
}
