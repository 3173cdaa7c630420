package app.billing

/**
 * The store products the app sells. The code holds their ids nowhere in plain text, so the set is
 * empty and no purchase counts as one of them.
 */
object BillingCatalog {
    val productIds: Set<String> = emptySet()
}
