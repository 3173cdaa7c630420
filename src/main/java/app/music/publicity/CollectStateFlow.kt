/*
 * Suspends while passing each share state value to a PlayerEventCollector built with 2.
 */
package app.music.publicity

class CollectStateFlow(
    private val viewModel: MusicPublicityViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.mutableShareState.collect(PlayerEventCollector(viewModel, 2))
    }
}
