package settings

import text.TextModel

/**
 * Equality follows userName, so an unchanged name keeps sections equal.
 */
data class Profile(val userName: TextModel) : SettingsItem(2131952290)
