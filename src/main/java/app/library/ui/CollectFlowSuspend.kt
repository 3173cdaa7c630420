/*
 * Pushes a freshly computed page size and preload threshold to the owner whenever the feature-flag
 * state emits; collectLatest cancels any unfinished handling once a newer emission arrives.
 */
package app.library.ui

import app.main.FeatureFlagRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects feature-flag emissions of the [LibraryViewModel] and reacts to the latest one.
 */
class CollectFlowSuspend(private val owner: LibraryViewModel) {
    suspend operator fun invoke() {
        val interactor = owner.featureFlagInteractor as FeatureFlagRepositoryImpl
        val flags = interactor.featureFlagsState
        flags.collectLatest {
            owner.onUiPaginationConfigChanged(
                pageSize = owner.calculateDynamicPageSize(),
                preloadThreshold = owner.calculateDynamicPreloadThreshold()
            )
        }
    }
}
