/*
 * Provides a read-only property delegate that opens a named SharedPreferences on first read and
 * caches it. If opening throws IllegalStateException, the delegate logs the error and returns
 * null.
 */
package org.bridera.beltara.api.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber

/**
 * Returns SharedPreferences or null on failure instead of crashing.
 */
fun <T : Any> Context.safeSharedPreferences(
    name: String,
    mode: Int
): ReadOnlyProperty<T, SharedPreferences?> {
    return object : ReadOnlyProperty<T, SharedPreferences?> {
        /**
         * Holds only a successful result, so after a failure it stays null and the next read tries
         * getSharedPreferences again.
         */
        private var sharedPreferences: SharedPreferences? = null
        override fun getValue(thisRef: T, property: KProperty<*>): SharedPreferences? {
            return sharedPreferences ?: try {
                getSharedPreferences(name, mode).also { sharedPreferences = it }
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught; any other exception from
                // getSharedPreferences reaches the caller.
                Timber.e(e, "safeSharedPreferences.get: $name")
                null
            }
        }
    }
}
