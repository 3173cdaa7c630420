/*
 * Token state: no value, updating, or a present TokenData value.
 */
package org.bridera.beltara.api.model

sealed class TokenDataState {
    data object NoValue : TokenDataState()
    data object Updating : TokenDataState()
    data class Value(val tokenData: TokenData) : TokenDataState()
}
