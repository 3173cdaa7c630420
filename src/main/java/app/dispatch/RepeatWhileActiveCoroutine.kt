package app.dispatch

import androidx.compose.runtime.monotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class RepeatWhileActiveCoroutine {

    suspend fun run(scope: CoroutineScope) {
        // Runs the frame callback on every frame until the scope is cancelled.
        while (scope.isActive) {
            val atask = LambdaDispatch(12)
            // Suspends until the next frame, so the loop runs at most once per frame and checks
            // for cancellation between frames.
            coroutineContext.monotonicFrameClock.withFrameNanos(atask)
        }
    }
}
