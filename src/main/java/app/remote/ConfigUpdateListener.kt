package app.remote

import logging.AppLogger

class ConfigUpdateListener(
    private val owner: RemoteConfigManager,
) : J8.b_2 {

    override fun a(error: J8.g_2) {
        AppLogger.error(
            "Config update listener error: ${
                b4.a_2.x(error.a)
            }",
            error
        )
    }

    override fun b(configUpdate: J8.a_2) {
        AppLogger.debug("Config update received: ${configUpdate.a()}")

        val updatedKeys = configUpdate.a()

        // Only a change to "andr_feature_flags" refetches, and the result reaches the owner's
        // fetchCallback.
        if (updatedKeys.contains("andr_feature_flags")) {
            owner.remoteConfig.a()
                .addOnCompleteListener(
                    CallbackAdapter(owner, 0)
                )
        }
    }
}
