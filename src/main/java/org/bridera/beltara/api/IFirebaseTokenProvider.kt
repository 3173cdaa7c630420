/*
 * Supplies a Firebase token and user id, each wrapped in a Result.
 */
package org.bridera.beltara.api

interface IFirebaseTokenProvider {
    suspend fun getFirebaseToken(): Result<String>
    suspend fun getFirebaseUserId(): Result<String>
}
