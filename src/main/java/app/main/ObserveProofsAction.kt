package app.main

import app.flow.StylesFlowMapper

/**
 * Collects the owner's source flow through [StylesFlowMapper] and hands each item to [SeekJob].
 */
class ObserveProofsAction(private val owner: AppDependencies) {

    suspend operator fun invoke() {
        val countAndReset = owner.limitedEvents.source
        // Suspends until the source flow completes, passing each mapped item to SeekJob.
        StylesFlowMapper(countAndReset, 2).collect(SeekJob(owner, 4))
    }
}
