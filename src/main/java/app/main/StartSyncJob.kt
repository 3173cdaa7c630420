package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class StartSyncJob(private val owner: ProofInteractor) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // SyncStateTransform handles each combination of the three flows; collect() only drives
        // it.
        combine(
            owner.appStateRepository.networkState,
            owner.singerLimitsState.singerInfo,
            owner.queryFlow,
            SyncStateTransform(owner, null, 0),
        ).collect()
    }
}
