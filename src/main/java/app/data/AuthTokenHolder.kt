/*
 * Exposes an ITokenStorage as an AuthLocalSource and declares no members of its own.
 */
package app.data

import org.bridera.beltara.api.utils.ITokenStorage

class AuthTokenHolder(
    val tokenStorage: ITokenStorage
) : AuthLocalSource
