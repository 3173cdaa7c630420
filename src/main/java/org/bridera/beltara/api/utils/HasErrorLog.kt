/*
 * Mixin that logs failed RemoteResults at debug level through Timber and returns the same result,
 * so it can sit inside a call chain.
 */
package org.bridera.beltara.api.utils

import org.bridera.beltara.api.exception.ResponseHttpException
import org.bridera.beltara.api.model.RemoteResult
import timber.log.Timber

interface HasErrorLog {
    fun <T> RemoteResult<T>.logResponseError(): RemoteResult<T> {
        if(this is RemoteResult.RemoteError) {
            Timber.d(ResponseHttpException(this))
        }

        // InternetConnectionError is not logged; any other Error logs its throwable.
        if(this is RemoteResult.Error && this !is RemoteResult.Error.InternetConnectionError) {
            Timber.d(this.throwable)
        }
        return this
    }
}

fun <T> HasErrorLog.logResponseError(result: RemoteResult<T>): RemoteResult<T> = result.logResponseError()
