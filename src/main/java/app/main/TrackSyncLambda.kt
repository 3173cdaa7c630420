/*
 * Feeds every list that owner.strategy emits into TrackListSyncCollector while observing.
 */
package app.main

class TrackSyncLambda(
    private val owner: MusicPlayerViewModel,
) {
    suspend operator fun invoke() {
        owner.strategy.observeState().collect(TrackListSyncCollector(owner))
    }
}
