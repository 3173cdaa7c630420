package org.bridera.beltara.api.model

/**
 * Data about the server time and the time of the time fetching in milliseconds from boot i.e. [SystemClock.elapsedRealtime].
 */
data class ServerTimeData(val serverTime: Long, val elapsedRealTimeMs: Long) {
    init {
        // A zero or negative reading fails construction with IllegalArgumentException.
        require(elapsedRealTimeMs > 0L) { "elapsedRealTimeMs must be greater then 0" }
    }
}
