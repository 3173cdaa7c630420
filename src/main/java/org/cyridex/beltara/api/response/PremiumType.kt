/*
 * Maps lowercase JSON tier strings to enum constants, so renaming a constant leaves the wire
 * format unchanged.
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PremiumType {

    @SerialName("free")
    FREE,

    @SerialName("premium")
    PREMIUM,

    /**
     * This wire value contains a space, not an underscore.
     */
    @SerialName("premium rewarded")
    PREMIUM_REWARDED,

    @SerialName("rewarded")
    REWARDED,

    @SerialName("shared")
    SHARED,
}
