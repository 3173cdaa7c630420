package repository

/** The subscription repository's answer to a purchase request. */
enum class PurchaseOutcome { SUCCESS, UNAVAILABLE, FAILURE }
