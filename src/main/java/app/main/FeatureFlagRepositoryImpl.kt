/*
 * Keeps feature flags in three places: a state flow of the full flag set that starts at Initial,
 * two flows for the cover flags seeded from their key defaults, and a local preferences store.
 * syncFeatureFlags takes a map keyed by lowercase flag names and writes five flags to the local
 * store, using each key's default when a name is absent. It does not touch the in-memory flows.
 * isEnabled and isCoverActive read only those flows, never the store.
 */
package app.main

import androidx.datastore.preferences.core.Preferences
import app.repository.FeatureFlagStore
import app.flow.prefs.FeatureFlagPreferences
import app.repository.RemoteConfigRepository
import app.repository.AppConfigRepository
import app.platform.ScopesProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.bridera.beltara.models.featureflag.FeatureFlagKeys

class FeatureFlagRepositoryImpl(private val remoteConfigFeatureFlagRepository: RemoteConfigRepository, internal val localFeatureFlagRepository: FeatureFlagStore, internal val scopesProvider: ScopesProvider) : FeatureFlagInteractor {
    /**
     * Holds the full flag set; while it is still Initial, isEnabled answers each key with its
     * default.
     */
    internal val stateFlow = MutableStateFlow<FeatureFlagsState>(
        FeatureFlagsState.Initial.INSTANCE
    )
    val featureFlagsState = stateFlow.asStateFlow()
    internal val coverFeatureFlow =
        MutableStateFlow(
            FeatureFlagKeys.COVER_FEATURE.defaultValue
        )
    /**
     * Read-only view of the cover flag, which ObserveCurrentTrackAction collects to set
     * shouldShowCover.
     */
    val coverFeatureState = coverFeatureFlow.asStateFlow()
    internal val coverEnabledFlow = MutableStateFlow(
        FeatureFlagKeys.COVER_FEATURE_ENABLED.defaultValue
    )
    val coverEnabledState = coverEnabledFlow.asStateFlow()
    /** The remote config repository it was handed is the AppConfigRepository, whose updates the load follows. */
    internal val appConfig get() = remoteConfigFeatureFlagRepository as AppConfigRepository

    companion object {
        /**
         * Looks the flag up by its enum name in lowercase, so COVER_FEATURE becomes
         * "cover_feature". An absent name yields the key's defaultValue, so an empty map makes
         * every write use its default.
         */
        private fun readFlag(map: Map<String, Boolean>, keys: FeatureFlagKeys): Boolean {
            val key = keys.name.lowercase()
            return map[key] ?: keys.defaultValue
        }
    }

    /**
     * Writes one suspending store entry per flag, in a fixed order. COVER_FEATURE_ENABLED goes
     * through the same lookup as writeFlag, but its write is done inline.
     */
    suspend fun syncFeatureFlags(map: Map<String, Boolean>) {
        writeFlag(map, FeatureFlagKeys.ONLINE_LIBRARY_FEATURE, FeatureFlagPreferences.overlayFeatureFlag)
        writeFlag(map, FeatureFlagKeys.TRACK_PUBLICITY_FEATURE, FeatureFlagPreferences.titlePlayerFeatureFlag)
        writeFlag(map, FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY, FeatureFlagPreferences.titleExperimentHeaderFeatureFlag)
        writeFlag(map, FeatureFlagKeys.COVER_FEATURE, FeatureFlagPreferences.contentFeatureFlag)
        val bool = readFlag(map, FeatureFlagKeys.COVER_FEATURE_ENABLED)
        localFeatureFlagRepository.dataSource.write(FeatureFlagPreferences.contentExperimentFeatureFlag, bool)
    }
    private suspend fun writeFlag(map:Map<String, Boolean>, key: FeatureFlagKeys, preferenceKey: Preferences.Key<Boolean>){
        val value = readFlag(map,key)
        localFeatureFlagRepository.dataSource.write(preferenceKey, value)
    }

    /**
     * With a loaded FeatureFlags, only three keys are answered and any other key throws
     * IllegalArgumentException. In the Initial state, every key returns its default without
     * throwing.
     */
    override fun isEnabled(key: FeatureFlagKeys):Boolean{
        return when(val value = stateFlow.value){
            FeatureFlagsState.Initial.INSTANCE -> key.defaultValue
            is FeatureFlags ->when(key){
                FeatureFlagKeys.ONLINE_LIBRARY_FEATURE -> value.onlineLibraryFeatureFlag
                FeatureFlagKeys.TRACK_PUBLICITY_FEATURE -> value.trackPublicityFeatureFlag
                FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY -> value.tabExploreHeaderSegmentVisibilityFlag
                else -> throw IllegalArgumentException("illegal feature flag key $key")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * True only when both cover flows hold true; a true feature flag with a false enabled flag
     * gives false.
     */
    override fun isCoverActive(): Boolean = coverFeatureFlow.value && coverEnabledFlow.value
}
