package org.bridera.beltara.api.utils

import flow.StateStream
import org.bridera.beltara.api.model.TokenData

interface ITokenStorage {

    fun setTokenData(tokenData: TokenData)

    fun removeTokenData()

    /**
     * Nullable, so callers must handle the case where no token data is held.
     */
    val tokenData: TokenData?

    val tokenDataState: StateStream<TokenData?>

    fun setTokenDataUpdating()

}
