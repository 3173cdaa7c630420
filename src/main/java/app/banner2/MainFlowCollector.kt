package app.banner2

import explore.MultiCollector
import org.bridera.beltara.app.view.activity.main.MainActivity

class MainFlowCollector(private val activity: MainActivity) {
    suspend fun collect() {
        // Suspends for as long as themeState keeps emitting; each value goes to MultiCollector
        // kind 12.
        activity.getViewModel().themeState.collect(
            MultiCollector(activity, kind = 12),
        )
    }
}
