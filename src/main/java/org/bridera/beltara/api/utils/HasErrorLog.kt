package org.bridera.beltara.api.utils

import logging.AppLogger
import org.bridera.beltara.api.exception.ResponseHttpException
import org.bridera.beltara.api.model.RemoteResult

interface HasErrorLog {
    /**
     * Returns the receiver unchanged so calls can be chained.
     */
    fun <T> RemoteResult<T>.logResponseError(): RemoteResult<T> {
        if(this is RemoteResult.RemoteError) {
            AppLogger.d(ResponseHttpException(this))
        }

        // Connection errors are skipped; other errors log their throwable.
        if(this is RemoteResult.Error && this !is RemoteResult.Error.InternetConnectionError) {
            AppLogger.d(this.throwable)
        }
        return this
    }
}
