/*
 * A Visibility holding a user name model, whose isPrivate always returns false.
 */
package app.music.publicity

import app.flow.message.ButtonIconModel

data class NotAvailable(val userName: ButtonIconModel) : Visibility {
    override fun isPrivate(): Boolean = false
}
