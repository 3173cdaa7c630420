/*
 * Groups user details where only the provider string is non-null.
 */
package org.bridera.beltara.models.auth

import android.net.Uri

data class AuthData(
    val name: String?,
    val email: String?,
    val provider: String,
    val avatarUrl: Uri?
)
