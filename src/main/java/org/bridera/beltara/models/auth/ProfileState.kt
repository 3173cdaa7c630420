/*
 * Either guest or a profile whose two names may be null.
 */
package org.bridera.beltara.models.auth

sealed interface ProfileState {
    data object Guest: ProfileState
    data class Profile(
        val username: Username?,
        val firebaseName: FirebaseUsername?
    ): ProfileState
}
