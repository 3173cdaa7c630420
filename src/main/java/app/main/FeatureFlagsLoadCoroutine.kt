package app.main

import kotlinx.coroutines.launch
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import app.flow.prefs.FeatureFlagPreferences
import repository.AppConfigUpdateListener
import storage.PreferencesStore

/**
 * Publishes the locally stored feature flags, then starts following the app config.
 */
suspend fun AnalyticsTrackerCoordinator.`loadFeatureFlags`() {
        // The stored values are published before app config collection starts, so observers get
        // flags first.
        coverFeatureFlag.emit(
            PreferencesStore.readValue(
                FeatureFlagKeys.COVER_FEATURE.defaultValue,
                featureFlagStore.preferences.dataStore,
                FeatureFlagPreferences.contentFeatureFlag,
            )
        )
        coverFeatureEnabledFlag.emit(
            PreferencesStore.readValue(
                FeatureFlagKeys.COVER_FEATURE_ENABLED.defaultValue,
                featureFlagStore.preferences.dataStore,
                FeatureFlagPreferences.contentExperimentFeatureFlag,
            )
        )
        // The cast throws if the stored value is not a Boolean.
        val featureEnabled = PreferencesStore.readValue(
            FeatureFlagKeys.ONLINE_LIBRARY_FEATURE.defaultValue,
            featureFlagStore.preferences.dataStore,
            FeatureFlagPreferences.overlayFeatureFlag,
        ) as Boolean
        val coverPublicityFeatureEnabled = PreferencesStore.readValue(
            FeatureFlagKeys.TRACK_PUBLICITY_FEATURE.defaultValue,
            featureFlagStore.preferences.dataStore,
            FeatureFlagPreferences.titlePlayerFeatureFlag,
        ) as Boolean
        val showTabExploreHeaderSegment = PreferencesStore.readValue(
            FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY.defaultValue,
            featureFlagStore.preferences.dataStore,
            FeatureFlagPreferences.titleExperimentHeaderFeatureFlag,
        ) as Boolean
        // The three flags are emitted together as one snapshot, not one at a time.
        featureFlags.emit(
            FeatureFlagSnapshot(
                featureEnabled,
                coverPublicityFeatureEnabled,
                showTabExploreHeaderSegment,
            )
        )
        // Launched in a separate scope, so this function returns while collection keeps running.
        scopeProvider.scope().launch {
            collectAppConfig()
        }

        // The update listener is set last, after the stored flags are published and collection is
        // launched.
        appConfig.remoteConfigDataSource.onUpdateListener = AppConfigUpdateListener(appConfig, 0)
    }
