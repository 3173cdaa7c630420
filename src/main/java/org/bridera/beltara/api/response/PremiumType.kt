/*
 * Lists premium tiers, each serialized as the lowercase string in its @SerialName rather than its
 * Kotlin constant name.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PremiumType {
    @SerialName("free")
    FREE,

    @SerialName("premium")
    PREMIUM,

    @SerialName("premium rewarded")
    PREMIUM_REWARDED,

    @SerialName("rewarded")
    REWARDED,

    @SerialName("shared")
    SHARED
}
