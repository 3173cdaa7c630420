package app.banner2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.app.view.activity.main.MainActivity

class LifecycleStartedCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts the theme collection each time the activity reaches STARTED and
        // cancels it when the activity drops below STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MainFlowCollector(activity).collect()
        }
    }
}
