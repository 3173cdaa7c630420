/*
 * Gives every outgoing request a User-Agent built from the app version name and the Android
 * version, a fixed Client header, and the stored device UUID as x-client-id; header() replaces any
 * earlier values.
 */
package org.bridera.beltara.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import org.bridera.beltara.api.utils.IDeviceUuidStorage

class UserAgentInterceptor(
    private val versionName: String,
    private val deviceUuidStorage: IDeviceUuidStorage,
) : Interceptor {

    private fun getAndroidVersion(): String? {
        // Picks a field from the reflection array by using SDK_INT as the index, and returns that
        // field's name.
        return Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val ua = "BeltaRa/$versionName okHttp/4.12.0"

        // Produces "BeltaRa/<versionName> okHttp/4.12.0 Android <field name>", replacing any
        // User-Agent set earlier.
        builder.header(
            "User-Agent",
            getAndroidVersion()?.let { "$ua Android $it" } ?: ua
        )
        builder.header("Client", "Android")
        builder.header("x-client-id", deviceUuidStorage.deviceUuid.value)

        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
