package app.bannerinject

import app.catalog.ProductCatalog
import app.di5.DispatchersProvider
import kotlinx.serialization.json.Json
import org.bridera.beltara.models.garmelix.BannerInjectData

/** Reads the products a banner page offers: the page's injectdata as the page hands it over (JSON). */
class GetBannerInjectData(val dispatchers: DispatchersProvider) : ProductCatalog {

    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    fun load(page: String): BannerInjectData = json.decodeFromString(BannerInjectData.serializer(), page)
}
