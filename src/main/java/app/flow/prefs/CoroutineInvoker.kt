package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Base of the preference sources: each holds the app's one Preferences DataStore and reads or
 * writes its keys one at a time.
 */
abstract class CoroutineInvoker(@JvmField val dataStore: DataStore<Preferences>) {
    suspend fun <T> write(key: Preferences.Key<T>, value: T) = writeValue(value, dataStore, key)

    suspend fun <T> read(key: Preferences.Key<T>, defaultValue: T): T = readValueOrDefault(defaultValue, dataStore, key)

    companion object {
        /** The stored value, or null when the key has none. */
        @JvmStatic
        suspend fun <T> readValue(dataStore: DataStore<Preferences>, key: Preferences.Key<T>): T? =
            dataStore.data.first()[key]

        @JvmStatic
        suspend fun <T> readValueOrDefault(defaultValue: T, dataStore: DataStore<Preferences>, key: Preferences.Key<T>): T =
            readValue(dataStore, key) ?: defaultValue

        /** Stores the value; null removes the key. */
        @JvmStatic
        suspend fun <T> writeValue(value: T?, dataStore: DataStore<Preferences>, key: Preferences.Key<T>) {
            dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
        }
    }
}
