package app.banner2

import kotlinx.coroutines.CoroutineScope

/** MainActivity's refresh on every resume, run in the view model's scope. */
class ResumeSyncCoroutine(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshOnResume()
    }
}
