/*
 * Turns failures of suspending requests into RemoteResult values; onError and onRemoteError run a
 * callback on matching results and return the same result for chaining.
 */
package org.cyridex.beltara.api.utils

import Xc.q_2
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import org.cyridex.beltara.api.model.RemoteResult

/**
 * Matched by runtime type: a q_2 becomes RemoteError built from its a, b and c?.c?.f(),
 * unknown-host and connect failures become InternetConnectionError, and anything else becomes
 * OtherError.
 */
fun <T> Throwable.asRemoteResult(): RemoteResult<T> {
    return when (this) {
        is q_2 -> RemoteResult.RemoteError(
            code = a,
            errorMessage = b,
            errorBody = c?.c?.f(),
            exception = this
        )

        is UnknownHostException, is ConnectException -> RemoteResult.Error.InternetConnectionError(
            exception = this
        )

        else -> RemoteResult.Error.OtherError(exception = this)
    }
}

/**
 * Any throwable from request, except cancellation, comes back as an error result instead of propagating.
 */
suspend fun <T> makeRequest(request: suspend () -> T): RemoteResult<T> {
    try {
        return RemoteResult.Success(request.invoke())
    } catch (exception: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating, since the Throwable branch below
        // would otherwise turn it into an OtherError.
        throw exception
    } catch (exception: Throwable) {
        return exception.asRemoteResult()
    }
}

fun <T> RemoteResult<T>.onError(
    skipInternetConnectionErrors: Boolean = true,
    block: (RemoteResult.Error<T>) -> Unit,
): RemoteResult<T> = apply {
    if (this is RemoteResult.Error<*>) {
        // By default, connection failures are passed over silently, so block sees only the other
        // errors.
        if (skipInternetConnectionErrors && this is RemoteResult.Error.InternetConnectionError) {
            return@apply
        }
        @Suppress("UNCHECKED_CAST")
        val error = this as RemoteResult.Error<T>
        block.invoke(error)
    }
}

fun <T> RemoteResult<T>.onRemoteError(block: (RemoteResult.RemoteError<T>) -> Unit): RemoteResult<T> =
    apply {
        if (this is RemoteResult.RemoteError) {
            block.invoke(this)
        }
    }
