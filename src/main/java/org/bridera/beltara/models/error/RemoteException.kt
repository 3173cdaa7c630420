/*
 * Carries a remote failure's status code and raw body; message and cause go to Exception, and
 * equality compares all four fields.
 */
package org.bridera.beltara.models.error

data class RemoteException(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val remoteCause: Throwable? = null
) : Exception(remoteMessage, remoteCause)
