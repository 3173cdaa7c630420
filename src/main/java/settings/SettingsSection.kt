package settings

import androidx.annotation.StringRes
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.StringResource

/** A section of the settings list: the premium banner or the General section with its groups. */
sealed class SettingsSection

/** The premium banner's place at the head of the list (SettingsListContent draws the banner there). */
object GeneralSectionMarker : SettingsSection()

/** The screen's row types. */
sealed interface SettingsItemUi {
    /** A row of the settings list, shown under its title's string resource (the profile row under the user's name). */
    sealed class Item(@StringRes val titleRes: Int) : SettingsItemUi {
        val label: ButtonIconModel
            get() = (this as? Profile)?.userName?.takeIf { it != EmptyText } ?: StringResource(titleRes)
    }
}

/** The view model's name for a row. */
typealias SettingsItem = SettingsItemUi.Item

/** The screen's name for a group of rows. */
typealias SettingsGroup = Group
