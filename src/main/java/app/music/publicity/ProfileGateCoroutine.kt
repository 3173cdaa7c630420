/*
 * Acts on one login request status for a publish that was waiting on login. A completed login with
 * a profile present relaunches CheckProfileAndPublish for the same item and forced flag, in
 * publicityJob. Both exit paths reset the shared login request state first.
 */
package app.music.publicity

import androidx.lifecycle.viewModelScope
import app.main.LoginRequestStatus
import app.main.UiStateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicItem

internal class ProfileGateCoroutine(
    private val viewModel: MusicPublicityViewModel,
    private val item: MusicItem,
    private val forced: Boolean,
) : suspend (LoginRequestStatus) -> Unit {
    override suspend fun invoke(status: LoginRequestStatus) {
        // The login request starts at INITIAL, which does nothing; the login screen ends it
        // COMPLETED or CANCELED.
        when (status) {
            LoginRequestStatus.INITIAL -> return
            LoginRequestStatus.COMPLETED -> {
                (viewModel.loginRequestInteractor as UiStateHolder).reset()
                // A completed login without a Profile state publishes nothing and only ends the
                // gate.
                if (viewModel.isUserLogged.profileState.value is ProfileState.Profile) {
                    // If the job running this gate is cancelled during this delay, the relaunch
                    // never happens.
                    delay(400L)
                    // Cancelling the previous publicityJob leaves only one publish check running
                    // at a time.
                    viewModel.publicityJob?.cancel()
                    viewModel.publicityJob = viewModel.viewModelScope.launch {
                        CheckProfileAndPublish(viewModel, item, forced).invokeSuspend()
                    }
                }
                // COMPLETED and CANCELED both end by cancelling the gate's own job.
                viewModel.copyJob?.cancel()
            }
            LoginRequestStatus.CANCELED -> {
                (viewModel.loginRequestInteractor as UiStateHolder).reset()
                viewModel.copyJob?.cancel()
            }
        }
    }
}
