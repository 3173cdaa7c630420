/*
 * Outcome of a remote call. Success carries data, RemoteError carries a numeric code with an
 * optional message, body and cause, and Error splits thrown failures into connection and other.
 */
package org.bridera.beltara.api.model

sealed class RemoteResult<T> {

    data class Success<T>(val data: T) : RemoteResult<T>()

    data class RemoteError<T>(
        val code: Int,
        val message: String? = null,
        val errorBody: String? = null,
        val cause: Throwable? = null,
    ) : RemoteResult<T>()

    sealed class Error<T>(val throwable: Throwable) : RemoteResult<T>() {
        class InternetConnectionError<T>(throwable: Throwable) : Error<T>(throwable)
        class OtherError<T>(throwable: Throwable) : Error<T>(throwable)
    }
}
