/*
 * Feeds each firebase state value through a TransformCollector into AnalyticsEventCollector until
 * the flow ends or is cancelled.
 */
package app.main

import app.flow.TransformCollector
import kotlinx.coroutines.CoroutineScope

class ObservePlayerJob(private val owner: AppDependencies) {

    suspend operator fun invoke(scope: CoroutineScope) {
        owner.firebase.stateFlow.collect(TransformCollector(AnalyticsEventCollector(owner, 11), 0))
    }
}
