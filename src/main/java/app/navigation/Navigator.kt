package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import commands.OpenDeepLink
import commands.OpenHome
import commands.OpenSettings
import commands.OpenWebUrl
import dispatch.navigate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class Navigator(
    val scopeProvider: ScopesListener,
    val activityProvider: ActivityProvider
) : Navigator2  {

    // No replay, one extra buffer slot; new events are dropped while it is full
    val navEvents = MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_LATEST).asSharedFlow()

    var navController: NavHostController? = null

    /**
     * Without an activity this and the other open calls do nothing.
     */
    override fun openHome() {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(OpenHome)
    }

    /**
     * Runs block only while the current back stack entry is RESUMED. Otherwise, or with no
     * controller, block is dropped, not queued.
     */
    fun runWhenResumed(block: () -> Unit) {
        val currentBackStackEntry = navController?.currentBackStackEntry
        val state = currentBackStackEntry?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) {
            // Block is launched in ioScope rather than run inline, on the main thread that navigation needs.
            @Suppress("UNCHECKED_CAST")
            scopeProvider.getIoScope().launch(Dispatchers.Main, block = RunBlockContinuation(block, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun closeWhenResumed() {
        runWhenResumed(object : () -> Unit {
            override fun invoke() {
                navController?.popBackStack()
            }
        })
    }

    override fun navigateToMain() {
        runWhenResumed(object : () -> Unit {
            override fun invoke() {
                val controller = navController ?: return
                controller.popBackStack("MAIN", false, true)
            }
        })
    }

    override fun navigate(navItem: Route, params: Map<String, Any>) {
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

    override fun openSettings() {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(OpenSettings())
    }

    override fun openWebUrl(url: String) {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(
            OpenWebUrl(url)
        )
    }

    override fun openDeepLink(url: String) {
        val activity = activityProvider.getActivity() ?: return
        activity.navigate(
            OpenDeepLink(url)
        )
    }
}
