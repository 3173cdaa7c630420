/*
 * Finds the most recent cached device location across the enabled providers, and also offers a
 * lazily built ThemeVariant and an English Geocoder for the same context. getLastKnownLocation
 * returns null early when the permissionsGranted flag is false, when neither location permission
 * is held, or when no LocationManager or provider list is available. Otherwise it compares the
 * fixes the providers report.
 */
package app.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import java.util.Locale

class LastLocationFinder(
    val context: Context,
    val permissionsGranted: Boolean,
    val locationEnabled: Boolean,
    val networkEnabled: Boolean
) {
    // lambda helper seed 0 executed to compute ThemeVariant
    private val helperLazy = lazy(LambdaDispatcher(this, 0))

    /**
     * The lazy runs its initializer once, on first read; later reads return the same ThemeVariant.
     */
    val helper: ThemeVariant
        get() = helperLazy.value as ThemeVariant

    fun getLastKnownLocation(): Location? {
        if (!permissionsGranted) return null
        // Either the coarse or the fine permission is enough to continue.
        if (!(L1.a_2.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    L1.a_2.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            return null
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // Only enabled providers are listed, and a failure while listing them returns null, the
        // same as a missing list.
        val providers = try { locationManager.getProviders(true) } catch (_: Exception) { null } ?: return null
        // A provider that throws is logged and skipped, and providers with no cached fix drop out
        // through mapNotNull.
        val locations = providers.mapNotNull { provider ->
            try {
                locationManager.getLastKnownLocation(provider)
            } catch (_: SecurityException) {
                LogcatLogger.warn("Failed to get most recent location")
                null
            } catch (_: Exception) {
                LogcatLogger.warn("Failed to get most recent location")
                null
            }
        }
        // Newest fix wins; ties keep the first one found
        var latestLocation: Location? = null
        // Starting at -1 lets any fix with a time of 0 or later win. With times 100 and 250 the
        // 250 fix is returned, and an empty list returns null.
        var latestTime = -1L
        for (location in locations) {
            if (location.time > latestTime) {
                latestTime = location.time
                latestLocation = location
            }
        }
        return latestLocation
    }

    companion object {
        /**
         * The locale is fixed to English rather than taken from the device.
         */
        @JvmStatic
        fun createGeocoder(lastLocationFinder: LastLocationFinder) =
            Geocoder(lastLocationFinder.context, Locale.ENGLISH)
    }
}
