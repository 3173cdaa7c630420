package app.main

suspend fun ConsentInteractor.startDebounceRefresher() {
    val flows = arrayOf(trackerScreenNavigation.leftFlow, events)
    val debounced = Fb.t_2.l(Fb.t_2.s(Fb.l(flows, 0), Fb.O_2.a), 100L)
    // Both merged sources end up in ProfileEventCollector with id 2.
    debounced.collect(ProfileEventCollector(this, 2))
}
