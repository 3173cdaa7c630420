/*
 * Without a network it only sets NO_NETWORK and stops; otherwise it starts the review observer and
 * then opens the market link.
 */
package app.banner

import app.banner.status.GarmeLixStatus

suspend fun BannerViewModel.fetchString() {
    val isNetworkAvailable = networkAvailable.isNetworkAvailable()
    if (!isNetworkAvailable) {
        ratingState.value = GarmeLixStatus.NO_NETWORK
        return
    }
    rateReviewInteractor.launchObserver()
    val marketLink = linkInteractor.getMarketLink()
    navigator.openWebUrl(marketLink)
}
