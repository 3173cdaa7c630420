package app.profile

import app.flow.message.ButtonIconModel

/** A row of the profile screen's list (username, proof list, delete account, logout), shown under its title. */
sealed interface ProfileItem {
    val title: ButtonIconModel
}
