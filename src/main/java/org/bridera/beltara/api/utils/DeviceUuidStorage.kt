/*
 * Keeps a stable device UUID: the first read loads it from shared preferences, or else generates a
 * random one and commits it there, and later reads return the in-memory copy.
 */
package org.bridera.beltara.api.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import org.bridera.beltara.api.model.DeviceUuid
import org.bridera.beltara.api.utils.extensions.safeSharedPreferences

class DeviceUuidStorage(
    context: Context,
) : IDeviceUuidStorage {

    companion object {
        private const val FILE_NAME = "u_s_f_n"
        private const val KEY_DEVICE_UUID = "d_u"
    }

    /**
     * Nullable; when null nothing is read or saved, so a new UUID lives only in this instance's
     * memory.
     */
    private val preferences: SharedPreferences? by context.safeSharedPreferences(FILE_NAME, 0)

    private var cachedDeviceUuid: DeviceUuid? = null
        private set(value) {
            field = value
        }

    override val deviceUuid: DeviceUuid
        /**
         * Synchronized so two threads that find the cache empty can't each generate and save a
         * different UUID.
         */
        @Synchronized
        get() = cachedDeviceUuid ?: handleNewDevice()

    private fun handleNewDevice(): DeviceUuid {
        val deviceUuid = if (preferences != null) {
            val stored = preferences?.getString(KEY_DEVICE_UUID, null)
            stored?.let { DeviceUuid(stored) }
        } else {
            null
        }
        cachedDeviceUuid = deviceUuid

        return deviceUuid ?: DeviceUuid(UUID.randomUUID().toString()).also {
            cachedDeviceUuid = it

            // commit() writes synchronously, so the new UUID is on disk before it is returned.
            preferences?.edit().let {
                it?.putString(KEY_DEVICE_UUID, cachedDeviceUuid!!.value)
                it?.commit()
            }
        }
    }
}
