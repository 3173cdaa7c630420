package app.library.ui

import kotlinx.coroutines.CoroutineScope

/** Collects the profile state into the view model's header title. */
class ProfileCollectSuspendLambda(
    val viewModel: LibraryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the flow emits, until it completes or the scope is cancelled.
        viewModel.profileInteractor.profileState.collect(ProfileStateCollector(viewModel))
    }
}
