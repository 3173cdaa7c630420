/*
 * Loads the banner inject data for a page on the IO dispatcher, turns each product option into the
 * HtmlData shape the page expects, and looks up store product info for each product. A null inapps
 * map aborts the load with a plain Exception, and any required field that is null aborts it with a
 * MissingFieldException. If no product info is found, the page is loaded without injected data and
 * the collector is told the products are empty. Otherwise both lists are handed to the collector
 * for injection.
 */
package app.banner

import app.errors.MissingFieldException
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.garmelix.BannerOptionData
import org.bridera.beltara.models.garmelix.HtmlData

suspend fun loadInjectData(collector: BannerPage, page: String) {
    // The page's listener must be a BannerViewModel, or this cast throws ClassCastException.
    val viewModel = collector.pageListener as BannerViewModel
    val getBannerInjectData = viewModel.getBannerInjectData
    val injectResult = withContext(getBannerInjectData.dispatchers.io) {
        getBannerInjectData.load(page)
    }
    // The banner id is overwritten only when the result carries one, so an id set earlier survives
    // a result without one.
    injectResult.bannerId?.let { collector.bannerId = it }
    val injectOptions = injectResult.inapps ?: throw Exception("[GarmeLix] inapps is null")
    // Produces one HtmlData per inapps entry, in the map's iteration order.
    val injectData = injectOptions.map { (productId, productOption) ->
        when (productOption) {
            is BannerOptionData.Subs -> {
                // A non-null trialAvailable selects the trial variant, which then also requires
                // trialDuration and trialDurationType. For example, trialAvailable set with
                // trialDuration null throws "trialDuration null".
                if (productOption.trialAvailable != null) {
                    HtmlData.Subs.SubsTrialData(
                        productId = productId,
                        duration = productOption.duration ?: throw (
                                MissingFieldException(
                                    "duration null"
                                )),
                        durationType = productOption.durationType ?: "",
                        price = productOption.price ?: throw (
                                MissingFieldException(
                                    "price null"
                                )),
                        ratedPrice = productOption.ratedPrice,
                        durationRate = productOption.durationRate,
                        trialAvailable = productOption.trialAvailable ?: throw (
                                MissingFieldException(
                                    "trialAvailable null"
                                )),
                        trialDuration = productOption.trialDuration ?: throw (
                                MissingFieldException(
                                    "trialDuration null"
                                )),
                        trialDurationType = productOption.trialDurationType ?: throw (
                                MissingFieldException(
                                    "trialDurationType null"
                                )),
                    )
                } else {
                    // A missing durationType falls back to an empty string, while a missing
                    // duration or price fails the whole load.
                    HtmlData.Subs.SubsData(
                        productId = productId,
                        duration = productOption.duration ?: throw (
                                MissingFieldException(
                                    "duration null"
                                )),
                        durationType = productOption.durationType ?: "",
                        price = productOption.price ?: throw (
                                MissingFieldException(
                                    "price null"
                                )),
                        ratedPrice = productOption.ratedPrice,
                        durationRate = productOption.durationRate,
                    )
                }
            }
            is BannerOptionData.SubsIntroductory -> {
                // Introductory offers need the trial fields plus a nested introductory block.
                // Inside that block the price goes into formattedPrice, and paymentMode and
                // numberOfPeriods are copied as they are.
                HtmlData.Subs.SubsIntroductoryData(
                    productId = productId,
                    duration = productOption.duration ?: throw (
                            MissingFieldException(
                                "duration null"
                            )),
                    durationType = productOption.durationType ?: "",
                    price = productOption.price ?: throw (
                            MissingFieldException(
                                "price null"
                            )),
                    ratedPrice = productOption.ratedPrice,
                    durationRate = productOption.durationRate,
                    trialAvailable = productOption.trialAvailable ?: throw (
                            MissingFieldException(
                                "trialAvailable null"
                            )),
                    trialDuration = productOption.trialDuration ?: throw (
                            MissingFieldException(
                                "trialDuration null"
                            )),
                    trialDurationType = productOption.trialDurationType ?: throw (
                            MissingFieldException(
                                "trialDurationType null"
                            )),
                    introductory = (productOption.introductory ?: throw (
                            MissingFieldException(
                                "introductory null"
                            ))).let { introductory ->
                        HtmlData.Introductory(
                            duration = introductory.duration ?: throw (
                                    MissingFieldException(
                                        "introductory duration null"
                                    )),
                            durationType = introductory.durationType ?: "",
                            formattedPrice = introductory.price ?: throw (
                                    MissingFieldException(
                                        "introductory price null"
                                    )),
                            paymentMode = introductory.paymentMode,
                            numberOfPeriods = introductory.numberOfPeriods,
                        )
                    }
                )
            }
            is BannerOptionData.Inapp -> {
                // Inapp products carry only price, rated price and duration rate, with the product
                // id passed positionally.
                HtmlData.Inapp(
                    productId,
                    price = productOption.price ?: throw (
                            MissingFieldException(
                                "price null"
                            )),
                    ratedPrice = productOption.ratedPrice,
                    durationRate = productOption.durationRate,
                )
            }
        }
    }

    val productInfos = mutableListOf<ProductInfo>()
    // Product info is fetched one product at a time, in order, each lookup on the IO dispatcher.
    // Products whose lookup returns null are dropped, so productInfos can be shorter than
    // injectData.
    injectData.forEach {
        val getProductInfo = viewModel.getProductInfo
        withContext(getProductInfo.dispatchersProvider.io) {
            getProductInfo.getProductInfo(it.productId)
        }?.let { productInfo ->
            productInfos.add(productInfo)
        }
    }
    // The list is published before the empty check, so observers also see an empty list.
    viewModel.productsState.value = productInfos
    if (productInfos.isEmpty()) {
        // The page is loaded plainly before the empty-products callback, and the return skips
        // injection.
        collector.loadUrl(page)
        collector.onProductsEmpty()
        return
    }
    // injectData is passed in full, including options whose product info lookup returned null.
    collector.injectData(productInfos, injectData)
}
