/*
 * Wraps a lower-level failure under a fixed connection error message, keeping it as the cause.
 */
package org.bridera.beltara.models.error

class InternetConnectionException(cause: Throwable) : Exception("Internet connection error", cause)
