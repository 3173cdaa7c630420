/*
 * Library header title holding one text model, printed as User(title=…).
 */
package app.library.ui

import app.flow.message.ButtonIconModel

data class UserTitle(
    val title: ButtonIconModel
) : LibraryTitle {
    override fun toString(): String = "User(title=$title)"
}
