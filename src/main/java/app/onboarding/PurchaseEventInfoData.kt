/*
 * Holds a purchased product's id, type, price and currency, with hand-written equality, hashing
 * and text form over all four fields.
 */
package app.onboarding

class PurchaseEventInfoData(
    val productId: String,
    val type: String,
    val price: Double,
    val priceCurrencyCode: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PurchaseEventInfoData) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (priceCurrencyCode != other.priceCurrencyCode) {
            return false
        }
        // compareTo counts NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        return price.compareTo(other.price) == 0
    }

    override fun hashCode(): Int {
        // The three string hashes are folded with multiply-by-31, then the price hash is added
        // last.
        val partial = ((productId.hashCode() * 31 + type.hashCode()) * 31 + priceCurrencyCode.hashCode()) * 31
        return price.hashCode() + partial
    }

    override fun toString(): String {
        return "PurchaseEventInfoData(productId=" + productId + ", type=" + type +
            ", priceCurrencyCode=" + priceCurrencyCode + ", price=" + price + ")"
    }
}
