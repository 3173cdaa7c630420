/*
 * An IOException that carries HTTP failure details. Its message is remoteMessage when present;
 * otherwise it is a summary built from request id, code, method and URL.
 */
package org.cyridex.beltara.api.exception

import java.io.IOException
import org.cyridex.beltara.api.model.RemoteResult

class ResponseHttpException(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val requestId: String? = null,
    val method: String? = null,
    val url: String? = null,
    val remoteCause: Throwable? = null,
) : IOException(
    remoteMessage ?: "requestId=$requestId; code=$code method=$method; url=$url",
    remoteCause
) {

    /**
     * Copies code, message, error body and cause from a RemoteError, while requestId, method and
     * url stay null. With a null message and code 500, the message becomes "requestId=null;
     * code=500 method=null; url=null".
     */
    constructor(
        remoteError: RemoteResult.RemoteError<*>,
    ) : this(
        code = remoteError.code,
        remoteMessage = remoteError.message,
        errorBody = remoteError.errorBody,
        remoteCause = remoteError.cause,
    )
}
