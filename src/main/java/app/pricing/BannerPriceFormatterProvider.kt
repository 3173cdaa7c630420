package app.pricing

/** The banner screens' price formatting; BannerViewModel is handed one and calls no member of it. */
class BannerPriceFormatterProvider
