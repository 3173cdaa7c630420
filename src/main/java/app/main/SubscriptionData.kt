package app.main

/** One line of the debug panel's subscription history: the product id and, below it, the purchase's date and time. */
data class SubscriptionData(val text: String)
