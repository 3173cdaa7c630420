package app.main

class ObserveAppStateCoroutine(
    private val owner: MusicLibraryCoordinator,
) {
    suspend fun run() {
        val pendingMediator = (owner.mandatoryEventsInteractor as MandatoryEventsInteractorImpl).pendingMediator
        val collector = EventCollector(owner, 1)
        // Suspends for as long as pendingMediator emits and returns only when that flow completes.
        pendingMediator.collect(StateFilterCollector(collector, 7))
    }
}
