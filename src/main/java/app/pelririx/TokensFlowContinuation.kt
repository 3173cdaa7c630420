package app.pelririx

import kotlinx.coroutines.flow.mapLatest

suspend fun MusicGenerationViewModel.collectTokens() {
    val tokensFlow = tokensInteractor.tokensRepository.tokensFlow()
    // mapLatest cancels an unfinished mapping when a newer token value arrives.
    val myTake = tokensFlow.mapLatest(ProductCheckContinuation(2, null))
    myTake.collect(UiEventCollector(this, 2))
}
