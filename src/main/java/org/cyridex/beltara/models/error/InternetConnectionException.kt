/*
 * Wraps any underlying failure as its cause under one fixed connection-error message.
 */
package org.cyridex.beltara.models.error

class InternetConnectionException(cause: Throwable) : Exception("Internet connection error", cause)
