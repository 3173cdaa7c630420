package work.constraints

import androidx.work.Logger
import app.music.util.WorkSpec
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Tracks constraint changes of [spec] on a coroutine launched with [dispatcher].
 *
 * @return the [Job] that can be cancelled to stop tracking.
 */
internal fun ConstraintControllers.trackConstraints(
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener,
): CompletableJob {
    // This job parents the launched coroutine, so cancelling the returned job stops tracking
    // without needing any outer scope.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {
        ConstraintTrackingJob(this@trackConstraints, spec, listener).run()
    }
    return job
}
