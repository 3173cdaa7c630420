/*
 * Profile list row that stands for the delete-account entry.
 */
package app.profile

import app.flow.message.ButtonIconModel

data class DeleteAccountItem(override val title: ButtonIconModel) : ProfileItem {
    override fun toString(): String = "DeleteAccount(title=$title)"
}
