package app.banner2

import kotlinx.coroutines.CoroutineScope

/** MainActivity's handling of an ACTION_SEND text/plain intent, run in the view model's scope. */
class SharedTextCoroutine(
    private val viewModel: MainViewModel,
    private val text: String,
    private val isFirstRun: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendText(text, isFirstRun)
    }
}
