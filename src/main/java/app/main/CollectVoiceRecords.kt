/*
 * Suspends while forwarding, in order, each state emitted by the strategy's record source to its
 * dispatcher.
 */
package app.main

suspend fun collectVoiceRecords(strategy: VoiceRecordStrategy) {
    strategy.recordSource.flow
        .collect { creatingState ->
            strategy.dispatchVoiceRecordState(creatingState)
        }
}
