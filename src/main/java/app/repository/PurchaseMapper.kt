/*
 * Maps requested product ids to product info, passing the map on only when every id is active.
 */
package app.repository

import app.billing.ProductData
import org.bridera.beltara.models.billing.ProductInfo

internal class PurchaseMapper(
    private val purchaseManager: PurchaseRepository,
) {
    suspend fun mapPurchases(
        list: List<String>,
        activePurchases: LinkedHashMap<String, ProductData>,
        function: suspend (Map<String, ProductInfo>) -> Unit
    ) {
        val mappedMap = list.mapNotNull { key ->
            if (activePurchases.containsKey(key)) {
                key to purchaseManager.toProductInfo(activePurchases[key]!!)
            } else {
                null
            }
        }.toMap()

        // With 3 ids and 2 active, the callback is skipped, as it is for duplicate ids; an empty
        // list passes an empty map.
        if (list.size == mappedMap.size) {
            function.invoke(mappedMap)
        }
    }
}
