package app.main

import app.audio.FcmTokenFetcher
import app.platform.ScopesProvider
import app.repository.ProfileRepository
import kotlinx.coroutines.launch
import org.bridera.beltara.models.FCMToken

/**
 * Registers the device's push token with the user's profile on the server: the current token once
 * at the app's start (execute), and each new token the messaging service is handed.
 */
class FcmRegistrar(
    val fcmManager: FcmTokenFetcher,
    val scopes: ScopesProvider,
    val tokenUploader: ProfileRepository,
) {
    fun execute() {
        scopes.ioScope().launch(block = FcmTokenLambda(this))
    }

    fun registerToken(token: FCMToken) {
        scopes.ioScope().launch(block = TokenUploadLambda(this, token))
    }
}
