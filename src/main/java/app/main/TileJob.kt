package app.main

/**
 * A request of the player to open an explore track's page: [contentId] names the feed that holds
 * the track (a domain.MusicCategory name, POPULAR or NEW), [requestId] is the track's request id.
 * ExploreViewModel collects them (ViewEventSink.tileJobFlow) and has the feed load the track
 * (ExploreInteractor.loadByContinuation) before it opens it.
 */
data class TileJob(val contentId: String, val requestId: String)
