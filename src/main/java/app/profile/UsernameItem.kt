/*
 * Username row: the title, the displayed input value and whether a save is in progress.
 */
package app.profile

import app.flow.message.ButtonIconModel

data class UsernameItem(
    override val title: ButtonIconModel,
    val value: String,
    val withProgress: Boolean = false,
) : ProfileItem {
    override fun toString(): String = "Username(title=$title, value=$value, withProgress=$withProgress)"
}
