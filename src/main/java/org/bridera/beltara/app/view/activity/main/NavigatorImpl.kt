package org.bridera.beltara.app.view.activity.main

import android.app.Activity
import android.os.Build
import androidx.core.view.WindowCompat
import app.flow.model.SystemBarsStyle
import app.flow.model.SystemBarsStyleColor

/**
 * MainActivity's system bars, built lazily for the activity: the theme's [SystemBarsStyle] gives
 * light or dark status and navigation bars (the task runtime.dispatch.DispatchRunnable kind 14
 * runs on the activity's navigatorLazy, posted by explore.MultiCollector case 12).
 */
class NavigatorImpl(val activity: Activity) {

    fun apply(style: SystemBarsStyle) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = style.statusBar == SystemBarsStyleColor.LIGHT
        controller.isAppearanceLightNavigationBars = style.navigationBar == SystemBarsStyleColor.LIGHT
        // A light navigation bar keeps the style's transparency; a dark one is always transparent.
        val transparent = style.navigationBar != SystemBarsStyleColor.LIGHT || style.isTransparentNavigationBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = !transparent
        }
    }
}
