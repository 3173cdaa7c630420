/*
 * Maps each RetryState from the session events to one UI state holder on MainViewModel and assigns
 * AlternateEffect to it.
 */
package app.banner2

import app.feedback.AlternateEffect
import app.main.DismissRetryState
import app.main.ErrorRetryState
import app.main.PendingRetryState
import app.main.RetryState

internal class SessionEventHandler(private val owner: MainViewModel) {

    suspend fun handle(event: RetryState) {

        when (event) {
            PendingRetryState -> {
                owner.pendingState.value = AlternateEffect
            }
            is ErrorRetryState -> {
                // The retry action is stored before the toast state changes, so observers of the
                // toast state find it already set.
                owner.onDismissCallback = event.onTryAgain
                owner.toastState.value = AlternateEffect
            }
            DismissRetryState -> {
                owner.dismissState.value = AlternateEffect
            }
        }
    }
}
