/*
 * Listens for real-time config updates for a RemoteConfigManager: errors only reach Timber with
 * their code, and an update activates the owner's fetched values when one specific key changed.
 */
package app.remote

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import timber.log.Timber

class ConfigUpdateListener(
    private val owner: RemoteConfigManager,
) : com.google.firebase.remoteconfig.ConfigUpdateListener {

    override fun onError(error: FirebaseRemoteConfigException) {
        Timber.e(
            error,
            "Config update listener error: ${
                error.code
            }"
        )
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        Timber.d("Config update received: ${configUpdate.updatedKeys}")

        val updatedKeys = configUpdate.updatedKeys

        // Only a change to "andr_feature_flags" activates the fetched config, and the result reaches the owner's
        // fetchCallback.
        if (updatedKeys.contains("andr_feature_flags")) {
            // Activation runs asynchronously, so onUpdate returns before the completion listener
            // fires.
            owner.remoteConfig.activate()
                .addOnCompleteListener { owner.fetchCallback?.invoke(it.isSuccessful) }
        }
    }
}
