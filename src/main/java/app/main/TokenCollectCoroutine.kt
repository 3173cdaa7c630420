package app.main

import app.data.TokenDataMapper
import app.data.TokenFlowMapper
import flows.FilteringFlow

/** Collects the user id derived from the stored token data. */
suspend fun AppDependencies.collectUserId() {
    val tokenRepository = authManager.tokenRepository
    val tokenDataState = tokenRepository.tokenDataSource.getTokenDataState()
    val tokenData = Fb.t_2.m(FilteringFlow(TokenDataMapper(tokenDataState, 0), 1))
    val userIds = Fb.t_2.m(Fb.a0_2(TokenFlowMapper(tokenData, tokenRepository, 0), 0))
    // Each derived user id reaches collector id 1, which stores it as the uid property.
    userIds.collect(AnalyticsEventCollector(this, 1))
}
