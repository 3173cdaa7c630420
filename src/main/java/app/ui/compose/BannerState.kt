package app.ui.compose

/** Whether a banner is shown: Hidden, or VisibleBannerState with the banner's arguments. */
sealed interface BannerState {
    object Hidden : BannerState {
        override fun toString(): String = "Hidden"
    }
}
