/*
 * Reads five flags from the local DataStore, using each key's default when nothing is stored. Two
 * of them are emitted directly on their own flows. The other three are cast to Boolean and
 * published together as one snapshot on stateFlow. Remote app config collection and the fetch
 * callback are set up only after these local values are out, so observers get stored values first.
 */
package app.main

import kotlinx.coroutines.launch
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import app.flow.prefs.FeatureFlagPreferences
import app.flow.prefs.CoroutineInvoker
import app.repository.ResultStatusMapper
import app.main.FeatureFlags as FeatureFlagSnapshot

/**
 * Publishes the locally stored feature flags, then starts following the app config.
 */
suspend fun FeatureFlagRepositoryImpl.`loadFeatureFlags`() {
        coverFeatureFlow.emit(
            CoroutineInvoker.readValueOrDefault(
                FeatureFlagKeys.COVER_FEATURE.defaultValue,
                localFeatureFlagRepository.dataSource.dataStore,
                FeatureFlagPreferences.contentFeatureFlag,
            )
        )
        coverEnabledFlow.emit(
            CoroutineInvoker.readValueOrDefault(
                FeatureFlagKeys.COVER_FEATURE_ENABLED.defaultValue,
                localFeatureFlagRepository.dataSource.dataStore,
                FeatureFlagPreferences.contentExperimentFeatureFlag,
            )
        )
        // This cast and the next two throw if the stored value or the default is not a Boolean.
        // The two values above are emitted without a cast.
        val featureEnabled = CoroutineInvoker.readValueOrDefault(
            FeatureFlagKeys.ONLINE_LIBRARY_FEATURE.defaultValue,
            localFeatureFlagRepository.dataSource.dataStore,
            FeatureFlagPreferences.overlayFeatureFlag,
        ) as Boolean
        val coverPublicityFeatureEnabled = CoroutineInvoker.readValueOrDefault(
            FeatureFlagKeys.TRACK_PUBLICITY_FEATURE.defaultValue,
            localFeatureFlagRepository.dataSource.dataStore,
            FeatureFlagPreferences.titlePlayerFeatureFlag,
        ) as Boolean
        val showTabExploreHeaderSegment = CoroutineInvoker.readValueOrDefault(
            FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY.defaultValue,
            localFeatureFlagRepository.dataSource.dataStore,
            FeatureFlagPreferences.titleExperimentHeaderFeatureFlag,
        ) as Boolean
        // The snapshot takes its arguments by position, so the order of the three flags must match
        // its constructor.
        stateFlow.emit(
            FeatureFlagSnapshot(
                featureEnabled,
                coverPublicityFeatureEnabled,
                showTabExploreHeaderSegment,
            )
        )
        // Launching in a separate scope lets this function return instead of suspending for as
        // long as the app config is collected.
        scopesProvider.scope().launch {
            collectAppConfig()
        }

        // The callback is registered after the collection is launched.
        appConfig.remoteConfigDataSource.fetchCallback = ResultStatusMapper(appConfig, 0)
    }
