/*
 * Turns stored token data into a stream of distinct user ids and sends each one to the uid branch
 * (id 1) of AnalyticsEventCollector.
 */
package app.main

import app.data.AuthTokenHolder
import org.bridera.beltara.api.model.TokenDataState
import org.bridera.beltara.api.utils.jwt.JWTParser
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

/** Collects the user id derived from the stored token data. */
suspend fun AppDependencies.collectUserId() {
    val tokenRepository = auth.authLocalDataSource as AuthTokenHolder
    val tokenDataState = tokenRepository.tokenStorage.tokenDataState
    // Token states other than Value become null and are dropped, and the same token data is not
    // processed twice in a row.
    val tokenData = tokenDataState.map { (it as? TokenDataState.Value)?.tokenData }.filterNotNull().distinctUntilChanged()
    // The id is the JWT's sub claim. A token that fails to decode or has an empty sub yields no
    // id, and a repeated id is skipped.
    val userIds = tokenData.mapNotNull { runCatching { JWTParser.decode(it.token).payload.optString("sub") }.getOrNull()?.ifEmpty { null } }.distinctUntilChanged()
    userIds.collect(AnalyticsEventCollector(this, 1))
}
