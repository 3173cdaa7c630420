/*
 * Pairs one subscription product id with its purchase time as a value type.
 */
package org.bridera.beltara.models.billing

data class SubsHistoryRecord(
    val productId: String,
    val purchaseTime: Long,
)
