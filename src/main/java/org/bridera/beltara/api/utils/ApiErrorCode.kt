package org.bridera.beltara.api.utils

/**
 * Codes provided by API in response errors
 */
object ApiErrorCode {
    /**
     * An API-level error code, separate from the HTTP statuses in HttpResultCode.
     */
    const val NOT_ENOUGH_TOKENS = 18689
}
