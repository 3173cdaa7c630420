package app.billing2

/** How a purchase started from a banner ended: OK, refused for now (a repeat within a second), or failed. */
enum class PurchaseResult { OK, CANCELED, FAIL }
