package app.main

import Fb.Z_2
import kotlinx.coroutines.CoroutineScope

class ObservePlayerJob(private val owner: AppDependencies) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends while the firebase state flow emits, until it completes or is cancelled.
        owner.firebase.stateFlow.collect(Z_2(AppStateCollector(owner, 11), 0))
    }
}
