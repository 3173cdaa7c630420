package app.repository

import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.LocalFeatureFlagPrefsDataSource

/**
 * Holds the local feature-flag prefs data source that FeatureFlagRepositoryImpl writes the flags to.
 */
class FeatureFlagStore(
    private val localFeatureFlagPrefsDataSource: LocalFeatureFlagPrefsDataSource
) {
    /** The data module registers ArtistDataSource, a CoroutineInvoker over the app's one preferences store, under it. */
    val dataSource get() = localFeatureFlagPrefsDataSource as CoroutineInvoker
}
