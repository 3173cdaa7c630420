/*
 * Maps a string to FREE or PRO by exact, case-sensitive name, returning FREE for null or unknown
 * input.
 */
package org.bridera.beltara.models.garmelix

enum class UserSubscriptionType {
    FREE, PRO;

    companion object {
        fun fromString(value: String?): UserSubscriptionType {
            return entries.associateBy { it.name }[value] ?: FREE
        }
    }
}
