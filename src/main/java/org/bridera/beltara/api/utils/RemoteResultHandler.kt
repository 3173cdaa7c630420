/*
 * Turns suspend calls into RemoteResult values. makeRequest wraps a returned value as Success, or
 * maps a thrown exception through asRemoteResult. onError and onRemoteError run side effects on
 * failures and return the same result, so calls can be chained.
 */
package org.bridera.beltara.api.utils

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.bridera.beltara.api.model.RemoteResult
import retrofit2.HttpException

/**
 * HTTP failures keep the status code, message and error body text. Unknown-host and connect
 * failures become connection errors, and anything else becomes OtherError.
 */
fun <T> Throwable.asRemoteResult(): RemoteResult<T> =
    when (this) {
        is HttpException -> RemoteResult.RemoteError<T>(
            this.code(),
            this.message(),
            this.response()?.errorBody()?.string(),
            this
        )
        is UnknownHostException,
        is ConnectException -> RemoteResult.Error.InternetConnectionError(this)
        else -> RemoteResult.Error.OtherError(this)
    }

suspend fun <T> makeRequest(request: suspend () -> T): RemoteResult<T> = try {
    RemoteResult.Success<T>(request())
} catch (e: CancellationException) {
    // Rethrowing lets coroutine cancellation propagate instead of turning into an error result.
    throw e
} catch (e: Throwable) {
    e.asRemoteResult<T>()
}

/**
 * [skipInternetConnectionErrors] - executes [block] when isn't [RemoteResult.Error.InternetConnectionError]
 */
fun <T> RemoteResult<T>.onError(
    skipInternetConnectionErrors: Boolean = true,
    block: (RemoteResult.Error<T>) -> Unit
): RemoteResult<T> {
    if (this is RemoteResult.Error) {
        // With the default true, connection errors never reach block.
        if (skipInternetConnectionErrors && this is RemoteResult.Error.InternetConnectionError) {
            return this
        }
        block(this)
    }
    return this
}

fun <T> RemoteResult<T>.onRemoteError(block: (RemoteResult.RemoteError<T>) -> Unit): RemoteResult<T> {
    if (this is RemoteResult.RemoteError) {
        block(this)
    }
    return this
}
