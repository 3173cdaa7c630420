/*
 * Starts the buffering flag pulse in the given scope unless the job in the shared reference is
 * still active, so repeated calls leave at most one pulse running; an empty reference counts as
 * inactive.
 */
package app.music.publicity

import androidx.compose.runtime.MutableState
import app.player2.PlayerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LoadingJobLauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val status: PlayerState,
    private val visible: MutableState<Boolean>,
) {
    operator fun invoke() {
        if (jobRef.element?.isActive != true) {
            jobRef.element =
                scope.launch {
                    LoadingDelayCollector(status, visible).invoke()
                }
        }
    }
}
