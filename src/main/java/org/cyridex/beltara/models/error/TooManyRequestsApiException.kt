/*
 * Signals rate limiting with a fixed message naming code 429 and takes no arguments.
 */
package org.cyridex.beltara.models.error

class TooManyRequestsApiException : Exception("Too Many Requests , code=429, error_code:1537, \uD83E\uDD2C")
