/*
 * Private extension that loads an item's embedded banner page.
 */
package app.banner

private suspend fun BannerViewModel.loadBannerItem(bannerItem: Page) {
    loadEmbeddedBannerPage(
        bannerItem.bannerPage
    )
}
