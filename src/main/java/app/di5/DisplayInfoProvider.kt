/*
 * Supplies country and language codes from locale settings and tracks screen rotation. It does
 * this by registering a listener that writes into rotationState.
 */
package app.di5

import android.content.Context
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import app.provider.ClockProvider
import app.platform.DeviceInfoProvider
import org.bridera.beltara.models.DisplayRotation
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

class DisplayInfoProvider (
    val context: Context,
) :
    CountryLocaleProvider,
    DeviceInfoProvider,
    ClockProvider
{
    // Starts at ROTATION_0 and only changes once a display-changed callback fires. It does not
    // read the current rotation at construction.
    val rotationState: MutableStateFlow<DisplayRotation> = MutableStateFlow(DisplayRotation.ROTATION_0)
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    init {
        context.resources.configuration
        // The main-looper handler makes the listener's callbacks, and so its writes to
        // rotationState, run on the main thread.
        displayManager.registerDisplayListener(
            DisplayChangeListener (this),
            Handler(Looper.getMainLooper()),
        )
    }

    override fun getCountryCode(): String {
        // Uses the first non-blank country found in this order: app configuration, system
        // configuration, JVM default locale, then US. Example: an app locale with a blank country
        // and a system locale of de_DE gives "DE".
        val countryCode = context.resources.configuration.locales[0].country
            ?.takeIf { it.isNotBlank() }
            ?: Resources.getSystem().configuration.locales[0].country
                ?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country?.takeIf { it.isNotBlank() }
            ?: Locale.US.country

        return countryCode.uppercase()
    }

    // Unlike getCountryCode, this starts from the system configuration rather than the app
    // context's.
    override fun getLanguageCode(): String =
        Resources.getSystem().configuration.locales[0].language
            ?.takeIf { it.isNotBlank() } ?: Locale.getDefault().language?.takeIf { it.isNotBlank() }
        ?: Locale.US.language
}
