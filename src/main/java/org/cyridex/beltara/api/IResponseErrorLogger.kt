/*
 * Accepts a Throwable to log. Each implementation decides where it goes.
 */
package org.cyridex.beltara.api

interface IResponseErrorLogger {

    fun log(throwable: Throwable)
}
