/*
 * A non-empty token with an expiry after the epoch, plus an early-expiry check.
 */
package org.bridera.beltara.api.model

import java.time.Instant

data class TokenData(val token: String, val expiration: Instant) {
    init {
        require(token.isNotEmpty()) { "token must never be empty string" }
        require(expiration > Instant.EPOCH) { "expiration must be greater than Instant.EPOCH" }
    }
}

/**
 * With the default gap of 60, an expiry at second 1000 counts as expired once now passes second
 * 940.
 */
fun TokenData.isExpired(expirationSecondsGap: Long = 60L, now: Instant = Instant.now()): Boolean {
    return expiration.minusSeconds(expirationSecondsGap).isBefore(now)
}
