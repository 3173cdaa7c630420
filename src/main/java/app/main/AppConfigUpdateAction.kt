package app.main

import app.domain.Update
import app.status.UpdateResult
import kotlinx.serialization.decodeFromString

/**
 * What the feature-flag load does with each app config update: after a successful fetch the remote
 * flags (andr_feature_flags, a JSON map keyed by the lowercased FeatureFlagKeys names) are stored, so the
 * next load publishes them. Empty or malformed JSON reads as an empty map, which stores the defaults.
 */
class AppConfigUpdateAction(private val owner: FeatureFlagRepositoryImpl) : suspend (Update) -> Unit {
    override suspend fun invoke(update: Update) {
        if (update != UpdateResult.SUCCESS) return
        val dataSource = owner.appConfig.remoteConfigDataSource
        val flags = runCatching {
            dataSource.json.decodeFromString<Map<String, Boolean>>(dataSource.remoteConfig.getString("andr_feature_flags"))
        }.getOrNull() ?: emptyMap()
        owner.syncFeatureFlags(flags)
    }
}
