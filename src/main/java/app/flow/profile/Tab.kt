package app.flow.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A bottom tab of the main screen: its route in the tabs' NavHost, its title and its icon. */
abstract class Tab(val route: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    companion object {
        // Read through getters: the tabs are subclasses, whose instances need this class initialised first.
        val Generation: Tab get() = GenerationTab.INSTANCE
        val Explore: Tab get() = ExploreTab.INSTANCE
        val Cover: Tab get() = CoverTab.INSTANCE
        val Settings: Tab get() = SettingsTab.INSTANCE

        /** The tab of a route of the tabs' NavHost (the library tab with no counter); null for any other route. */
        fun fromRoute(route: String?): Tab? = when (route) {
            "GENERATION" -> GenerationTab.INSTANCE
            "EXPLORE" -> ExploreTab.INSTANCE
            "COVER" -> CoverTab.INSTANCE
            "MUSIC_LIBRARY" -> MusicLibraryTab(0)
            "SETTINGS" -> SettingsTab.INSTANCE
            else -> null
        }
    }
}
