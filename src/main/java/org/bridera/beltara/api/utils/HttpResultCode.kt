package org.bridera.beltara.api.utils

/**
 * Codes provided in responses from API
 */
object HttpResultCode {
    /**
     * The standard HTTP status for rate limiting.
     */
    const val TOO_MANY_REQUESTS = 429
}
