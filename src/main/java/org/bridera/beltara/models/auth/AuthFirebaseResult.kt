/*
 * Models an authentication outcome as success, cancel, or one of three failure kinds.
 */
package org.bridera.beltara.models.auth

sealed interface AuthFirebaseResult {
    data object Success: AuthFirebaseResult

    sealed interface Failure: AuthFirebaseResult {
        data object NoCredential: Failure
        /**
         * Carries the causing exception.
         */
        data class SmthError(val exception: Exception): Failure
        data object UnexpectedType: Failure
    }
    data object Cancel: AuthFirebaseResult
}
