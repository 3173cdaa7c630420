/*
 * Reads whether the device is in night mode and its country code, and records both as analytics
 * user properties. The night flag becomes a bar style and then a lowercase string property.
 */
package app.main

import android.content.res.Configuration
import app.analytics.SystemBarStyle
import app.di5.DisplayInfoProvider
import org.bridera.beltara.models.DayNightMode

class DayNightStyleSync(
    private val dayNightViewModel: AppDependencies,
) {
    fun sync() {
        // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_YES gives NIGHT and "no" or
        // "undefined" both give DAY.
        val systemDayNight =
            if (((dayNightViewModel.deviceInfo.deviceInfoProvider as DisplayInfoProvider).context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                DayNightMode.NIGHT
            } else {
                DayNightMode.DAY
            }

        val currentStatusBarStyle = when (systemDayNight) {
            DayNightMode.DAY -> SystemBarStyle.LIGHT
            DayNightMode.NIGHT -> SystemBarStyle.DARK
            else -> SystemBarStyle.NONE
        }
        val themeValue = when (currentStatusBarStyle) {
            SystemBarStyle.NONE -> "none"
            SystemBarStyle.LIGHT -> "light"
            SystemBarStyle.DARK -> "dark"
        }
        // For example, a device in dark mode sends device_style = "dark".
        dayNightViewModel.amplitude.setStringUserProperty("device_style", themeValue)

        val region = dayNightViewModel.deviceInfo.deviceInfoProvider.getCountryCode()
        dayNightViewModel.amplitude.setStringUserProperty("system_region", region)

    }
}
