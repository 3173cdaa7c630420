/*
 * Combines the latest primary, subscription, secondary and extra states and collects the result,
 * so CombinedStateTransform runs for each new combination.
 */
package app.main

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import repository.MappedFlow

suspend fun CombinedStateViewModel.collectCombinedState() {
    val primaryState = primaryStateHolder.state
    val subscriptionState = MappedFlow(subscriptionRepository.subscriptionState, 6)
    val secondaryState = Fb.l(MappedFlow(secondaryStateHolder.state, 5), 8)
    // combine produces nothing until every one of the four flows has emitted once.
    combine(
        primaryState,
        subscriptionState,
        secondaryState,
        extraState,
        CombinedStateTransform(this),
    ).collect()
}
