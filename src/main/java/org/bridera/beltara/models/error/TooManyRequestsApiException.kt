/*
 * Fixed-message exception that shares status 429 with NotEnoughTokensApiException, so tell them
 * apart by type.
 */
package org.bridera.beltara.models.error

class TooManyRequestsApiException : Exception("Too Many Requests , code=429, error_code:1537, 🤬")
