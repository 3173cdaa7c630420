package app.ui.main

import app.flow.message.ButtonIconModel

/**
 * The main screen's notification-access title (the home view model's accessState/titleState): InitialAccessState
 * until a track's title arrives, then Access when notifications are allowed or NoAccess when they are not.
 */
sealed interface AccessState

/** No title yet. */
object InitialAccessState : AccessState

/** A title with its description. */
sealed interface NavState : AccessState {
    val title: ButtonIconModel
    val desc: ButtonIconModel
}

/** The tab a denied title comes from; the home view model maps it by ordinal (CREATE 0, COVER 1). */
enum class NoAccessSource { CREATE, COVER }
