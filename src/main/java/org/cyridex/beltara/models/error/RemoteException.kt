/*
 * Holds a remote status code and optional error body; remoteMessage and remoteCause become the
 * Exception's message and cause.
 */
package org.cyridex.beltara.models.error

data class RemoteException(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val remoteCause: Throwable? = null,
) : Exception(remoteMessage, remoteCause)
