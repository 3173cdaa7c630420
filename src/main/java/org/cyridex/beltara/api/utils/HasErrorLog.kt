/*
 * Logs failed results through responseErrorLogger and returns the same result, so calls can be
 * chained.
 */
package org.cyridex.beltara.api.utils

import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.exception.ResponseHttpException
import org.cyridex.beltara.api.model.RemoteResult

internal interface HasErrorLog {
    val responseErrorLogger: IResponseErrorLogger

    fun <T> RemoteResult<T>.logResponseError(callback: () -> Unit = {}): RemoteResult<T> {
        if (this is RemoteResult.RemoteError) {
            responseErrorLogger.log(ResponseHttpException(this))
        }

        // Connection errors are neither logged nor passed to callback, which runs only in this
        // branch.
        if (this is RemoteResult.Error && this !is RemoteResult.Error.InternetConnectionError) {
            responseErrorLogger.log(throwable)
            callback()
        }

        return this
    }
}
