package app.banner2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.bridera.beltara.app.view.activity.main.MainActivity

class LifecycleStartedCollector(private val activity: MainActivity) {
    suspend fun collectWhenStarted() {
        // repeatOnLifecycle starts PlayIndexJob each time the activity reaches STARTED and cancels
        // it when the activity drops below STARTED.
        activity.lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = PlayIndexJob(activity = activity),
        )
    }
}
