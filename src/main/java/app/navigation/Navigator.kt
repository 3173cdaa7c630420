package app.navigation

import androidx.lifecycle.Lifecycle
import commands.OpenDeepLink
import commands.OpenHome
import commands.OpenSettings
import commands.OpenWebUrl
import app.di5.CoroutineScopesHolder
import dispatch.navigate

class Navigator(
    val scopeProvider: ScopesListener,
    val activityProvider: ActivityProvider
) : Navigator2  {

    // No replay, one extra buffer slot; new events are dropped while it is full
    val navEvents = Fb.h0_2(
        Fb.t_2.b(0, 1, Eb.a_2.DROP_LATEST, 1)
    )

    var navController: X3.J_2? = null

    /**
     * Without an activity this and the other open calls do nothing.
     */
    fun openHome() {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(OpenHome)
    }

    /**
     * Runs block only while the current back stack entry is RESUMED. Otherwise, or with no
     * controller, block is dropped, not queued.
     */
    fun runWhenResumed(block: () -> Unit) {
        val currentBackStackEntry = navController?.h()
        val state = currentBackStackEntry?.v?.currentState
        if (state == Lifecycle.State.RESUMED) {
            // Block is launched in ioScope rather than run inline.
            Cb.J_2.A(
                (scopeProvider as CoroutineScopesHolder).ioScope,
                null,
                RunBlockContinuation(block, null),
                3
            )
        }
    }

    fun closeWhenResumed() {
        runWhenResumed(object : () -> Unit {
            override fun invoke() {
                navController?.o()
            }
        })
    }

    fun navigateToMain() {
        runWhenResumed(object : () -> Unit {
            override fun invoke() {
                val controller = navController ?: return
                val popped = controller.q("MAIN", false, true)
                // c() runs only when q reports true.
                if (popped) {
                    controller.c()
                }
            }
        })
    }

    fun navigate(navItem: Route, params: Map<String, Any>) {
        var path = navItem.path

        // Fill the "{KEY}" placeholders of the route with the given values
        params.forEach { entry ->
            val key = entry.key
            val value = entry.value
            // Every occurrence of a placeholder is replaced, and keys without a placeholder are
            // ignored. For example, "LOGIN/{SOURCE_LAUNCH}" with SOURCE_LAUNCH=home gives
            // "LOGIN/home".
            path = path.replace("{$key}", value.toString())
        }
        runWhenResumed { navController?.navigate(path) }
    }

    fun openSettings() {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(OpenSettings())
    }

    fun openWebUrl(url: String) {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(
            OpenWebUrl(url)
        )
    }

    fun openDeepLink(url: String) {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(
            OpenDeepLink(url)
        )
    }
}
