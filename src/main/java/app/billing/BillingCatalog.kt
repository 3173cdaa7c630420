package app.billing

/**
 * The store products the app sells. The code holds their ids nowhere in plain text, so the sets are
 * empty and no purchase counts as one of them.
 */
object BillingCatalog {
    val productIds: Set<String> = emptySet()
    val subscriptions: Set<String> = emptySet()
    val inapp: Set<String> = emptySet()
    val consumable: Set<String> = emptySet()
    val inAppProductIds: Set<String> = emptySet()
    val excludedProductIds: Set<String> = emptySet()
    val historyProductIds: List<String> = emptyList()
    val offerProductIds: List<String> = emptyList()
    val proofIds: Set<String> = emptySet()
    val voiceIds: Set<String> = emptySet()
    val singerIds: Set<String> = emptySet()
}
