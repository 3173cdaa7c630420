package app.billing

/**
 * The store products the app sells. The code holds their ids nowhere in plain text, so the set is
 * filled only where the billing layer learns them; until then no purchase counts as one of them.
 */
object BillingCatalog {
    val productIds: MutableSet<String> = mutableSetOf()
}
