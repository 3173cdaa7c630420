/*
 * Error result that wraps the exception that caused it.
 */
package errors

data class SmthError(
    val exception: Exception,
) : ErrorResult
