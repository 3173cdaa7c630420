/*
 * Fetches the push token from the owner's manager and uploads it wrapped in FCMToken; a null token
 * skips both the log and the upload.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import org.bridera.beltara.models.FCMToken

class FcmTokenLambda(
    private val owner: FcmRegistrar
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            val token = fcmManager.fetchToken()
            token?.let {
                Timber.d("FCM Token received")
                tokenUploader.uploadToken(FCMToken(it))
            }
        }
    }
}
