/*
 * Uploads an already known token through the owner's uploader, with no fetch, null check or
 * logging.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.FCMToken

class TokenUploadLambda(
    private val owner: FcmRegistrar,
    private val token: FCMToken
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            tokenUploader.uploadToken(token)
        }
    }
}
