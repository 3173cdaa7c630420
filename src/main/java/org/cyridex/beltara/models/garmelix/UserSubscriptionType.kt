/*
 * Subscription tier parsed by exact, case-sensitive name, with null or unknown strings falling
 * back to FREE.
 */
package org.cyridex.beltara.models.garmelix

enum class UserSubscriptionType {
    FREE, PRO;

    companion object {
        fun fromString(value: String?): UserSubscriptionType =
            UserSubscriptionType.entries.associateBy(UserSubscriptionType::name)[value] ?: FREE
    }
}
