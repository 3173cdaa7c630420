package app.main

/** What the rate-review coordinator asks of the main screen's banner: hide it or show one ([ShowBannerAction]). */
sealed interface BannerAction

/** No rate-review banner on the main screen. */
data object ScreenSpecDefault : BannerAction
