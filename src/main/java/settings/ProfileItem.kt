/*
 * A settings row for a signed-in profile that holds the user-name text.
 */
package settings

import app.flow.message.ButtonIconModel as TextModel

data class Profile(val userName: TextModel) : SettingsItem(2131952290)
