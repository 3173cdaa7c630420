package app.banner

private suspend fun BannerViewModel.loadBannerItem(bannerItem: PageRef) {
    // Uses only the item's bannerPage.
    loadEmbeddedBannerPage(
        bannerItem.bannerPage
    )
}
