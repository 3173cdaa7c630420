/*
 * Watches the session preferences store, maps each snapshot through FlowMapping with argument 4,
 * drops consecutive repeats and feeds each new value to a kind 0 StateCollector.
 */
package app.main

import app.flow.FlowMapping
import app.flow.prefs.SessionPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class StateCollectionLambda(
    private val owner: RateReviewCoordinator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            val flow = (appSessionRepository.appSessionPrefsDataSource as SessionPreferences).dataStore.data
            // distinctUntilChanged keeps an unchanged value from rerunning the banner check on
            // every unrelated preference write.
            FlowMapping(flow, 4).distinctUntilChanged()
            .collect(StateCollector(this, 0))
        }
    }
}
