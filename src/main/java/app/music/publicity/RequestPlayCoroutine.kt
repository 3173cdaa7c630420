package app.music.publicity

import app.main.UiStateHolder
import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.music.MusicItem

internal class RequestPlayCoroutine(
    private val viewModel: MusicPublicityViewModel,
    private val item: MusicItem,
    private val forced: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The profile gate is attached to the login request's state; it handles each state in
        // turn until it cancels this job (copyJob).
        (viewModel.loginRequestInteractor as UiStateHolder).state.collect {
            ProfileGateCoroutine(viewModel, item, forced).invoke(it)
        }
    }
}
