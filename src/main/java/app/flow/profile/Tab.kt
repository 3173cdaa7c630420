package app.flow.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A bottom tab of the main screen: its route in the tabs' NavHost, its title and its icon. */
abstract class Tab(val route: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
