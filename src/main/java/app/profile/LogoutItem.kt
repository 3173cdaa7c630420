/*
 * Profile list row that stands for the logout entry.
 */
package app.profile

import app.flow.message.ButtonIconModel

data class LogoutItem(override val title: ButtonIconModel) : ProfileItem {
    override fun toString(): String = "Logout(title=$title)"
}
