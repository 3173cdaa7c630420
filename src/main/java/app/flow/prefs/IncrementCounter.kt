/*
 * Adds one to an integer preference in the given MutablePreferences, counting up from the default
 * when the key is unset; Int.MAX_VALUE wraps to Int.MIN_VALUE.
 */
package app.flow.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class IncrementCounter(
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val counter = (prefs[key] ?: defaultValue).inc()
        prefs[key] = counter
    }
}
