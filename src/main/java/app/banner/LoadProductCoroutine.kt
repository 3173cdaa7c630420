/*
 * Stores the first page's banner URL in preferences, then loads the placement's banner page only
 * for premium users.
 */
package app.banner

import app.datastore.PrefsDataSource
import app.flow.prefs.BannerPrefsDataSource
import org.bridera.beltara.models.garmelix.BannerPlacement

private suspend fun BannerViewModel.loadProduct(placement: BannerPlacement) {
    // first() throws if pagesState holds no pages.
    val url = pagesState.value.pages.first().bannerPage.url
    val prefsDataSource = bannerInteractor.repositoryHolder.repository.prefsDataSource
    PrefsDataSource.saveValue(
        url,
        prefsDataSource.dataStore,
        BannerPrefsDataSource.BANNER_URL_KEY
    )

    val isPremium = premiumInteractor.checkPremium()

    // Non-premium users return here, but the URL has already been saved.
    if (!isPremium) {
        return
    }
    loadBannerPage(placement)
}
