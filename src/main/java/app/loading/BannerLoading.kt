package app.loading

/** The banner screen's loading state while its pages are prepared. */
data object BannerLoading
