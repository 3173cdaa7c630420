package settings

import androidx.annotation.StringRes

/** A section of the settings list: the premium banner or the General section with its groups. */
sealed class SettingsSection

/** A row of the settings list, shown under its title's string resource. */
abstract class SettingsItem(@StringRes val titleRes: Int)
