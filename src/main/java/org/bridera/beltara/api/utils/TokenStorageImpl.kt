/*
 * Holds the current token state in a StateFlow that starts as NoValue. Each setter replaces the
 * whole state, and observers see every change through the read-only tokenDataState.
 */
package org.bridera.beltara.api.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.bridera.beltara.api.model.TokenData
import org.bridera.beltara.api.model.TokenDataState

internal class TokenStorageImpl : ITokenStorage {
    private val _tokenDataState = MutableStateFlow<TokenDataState>(TokenDataState.NoValue)

    override val tokenDataState: StateFlow<TokenDataState> = _tokenDataState.asStateFlow()

    /**
     * Returns the token only in the Value state, so null means either that no token is stored or
     * that an update is in progress.
     */
    override fun getTokenData(): TokenData? = _tokenDataState.value.let { state ->
        if (state is TokenDataState.Value) {
            state.tokenData
        } else {
            null
        }
    }

    override fun removeTokenData() {
        _tokenDataState.value = TokenDataState.NoValue
    }

    override fun setTokenData(tokenData: TokenData) {
        _tokenDataState.value = TokenDataState.Value(tokenData)
    }

    override fun setTokenDataUpdating() {
        _tokenDataState.value = TokenDataState.Updating
    }
}
