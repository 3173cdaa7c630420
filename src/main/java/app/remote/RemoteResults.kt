/*
 * Converts the API's RemoteResult into a Kotlin Result, so callers can use fold or getOrElse; each
 * error variant becomes a failure whose exception carries that variant's details.
 */
package app.remote

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.models.error.InternetConnectionException
import org.bridera.beltara.models.error.RemoteException

fun <T> RemoteResult<T>.unwrap(): Result<T> =
    when (this) {
        is RemoteResult.Success -> {
            Result.success(data)
        }

        is RemoteResult.RemoteError -> {
            // code, message, errorBody and cause are all carried over into the RemoteException.
            Result.failure(
                RemoteException(
                    code,
                    message,
                    errorBody,
                    cause,
                )
            )
        }

        is RemoteResult.Error.InternetConnectionError -> {
            Result.failure(
                InternetConnectionException(
                    throwable
                )
            )
        }

        is RemoteResult.Error.OtherError -> {
            // The throwable is passed on as it is, without wrapping.
            Result.failure(
                throwable
            )
        }
    }

object RemoteResults {
    /**
     * Gives the same result as calling the extension directly.
     */
    fun <T> unwrap(remoteResponse: RemoteResult<T>): Result<T> = remoteResponse.unwrap()
}
