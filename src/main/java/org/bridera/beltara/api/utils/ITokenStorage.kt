/*
 * Stores TokenData, which may be absent, and publishes a TokenDataState as a StateFlow, so
 * observers get the latest state without polling.
 */
package org.bridera.beltara.api.utils

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.api.model.TokenData
import org.bridera.beltara.api.model.TokenDataState

interface ITokenStorage {

    fun setTokenData(tokenData: TokenData)

    fun removeTokenData()

    fun getTokenData(): TokenData?

    val tokenDataState: StateFlow<TokenDataState>

    fun setTokenDataUpdating()

}
