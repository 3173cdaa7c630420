/*
 * Maps a remote integer to a variant; unmatched values such as 0 or 4 yield DEFAULT.
 */
package org.bridera.beltara.models.abtest

enum class EmbOnboardingVariant(val remoteValue: Int) {
    DEFAULT(1),
    SECOND(2),
    THIRD(3);
    companion object {
        fun fromRemoteValue(value: Int): EmbOnboardingVariant =
            entries.associateBy(EmbOnboardingVariant::remoteValue)[value] ?: DEFAULT
    }
}
