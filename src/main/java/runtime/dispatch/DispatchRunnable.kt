/*
 * Bundles two unrelated small actions into one Runnable, with the integer code picking which casts
 * and action run() applies to the two untyped fields. Code 0 resumes a suspended continuation on
 * the calling thread. Code 14 reads a SystemBarsStyle and sets the status and navigation bar
 * appearance on the window of the activity reached through MainActivity's lazy navigator. Each
 * code must be paired with a target and an argument of the matching types.
 */
package runtime.dispatch

import android.os.Build
import androidx.core.view.WindowCompat
import app.flow.model.SystemBarsStyle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.bridera.beltara.app.view.activity.main.MainActivity

/**
 * Runs one of two small tasks on [target] and [argument], chosen by [type]: 0 resumes a continuation
 * undispatched (kotlinx-coroutines-android's delayed resume), 14 applies MainActivity's system-bar style. The
 * library runnables R8 merged beside them are MergedLibraryRunnables.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val type: Int) : Runnable {
    /**
     * The casts must match the type code: a mismatch throws ClassCastException.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        // Any other type code matches no branch, so run() returns without doing anything.
        when (type) {
            // resumeUndispatched resumes with Unit in the current thread rather than dispatching
            // through the dispatcher.
            0 -> with(target as CancellableContinuation<Unit>) { (argument as CoroutineDispatcher).resumeUndispatched(Unit) }
            14 -> {
                val style = target as SystemBarsStyle
                val primaryOrdinal = style.statusBar.ordinal
                val navigatorLazy = (argument as MainActivity).navigatorLazy
                // Ordinal 0 requests a light status bar (dark icons) and 1 a dark one; any other
                // entry throws.
                when (primaryOrdinal) {
                    0 -> {
                        val screen = navigatorLazy.value
                        WindowCompat.getInsetsController(screen.activity.window, screen.activity.window.decorView).isAppearanceLightStatusBars = true
                    }
                    1 -> {
                        val screen = navigatorLazy.value
                        WindowCompat.getInsetsController(screen.activity.window, screen.activity.window.decorView).isAppearanceLightStatusBars = false
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The navigation bar follows the same mapping. With ordinal 0 the style's
                // transparency flag decides contrast enforcement, while ordinal 1 always passes
                // true, which turns enforcement off on API 29 and up.
                when (style.navigationBar.ordinal) {
                    0 -> {
                        val activity = navigatorLazy.value.activity
                        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = true
                        setNavigationBarTransparent(activity.window, style.isTransparentNavigationBar)
                    }
                    1 -> {
                        val activity = navigatorLazy.value.activity
                        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = false
                        setNavigationBarTransparent(activity.window, true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    // A transparent navigation bar has no contrast scrim (API 29 and up).
    private fun setNavigationBarTransparent(window: android.view.Window, transparent: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = !transparent
        }
    }
}
