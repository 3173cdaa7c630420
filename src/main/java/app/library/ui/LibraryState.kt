package app.library.ui

import app.flow.message.ButtonIconModel

/** What LibraryScreen's banner area shows above the list. */
sealed interface LibraryState {
    /** Nothing above the list. */
    object Success : LibraryState

    /** The not-enough-tickets banner, whose button runs onBannerBtnClicked. */
    object NoMoney : LibraryState

    /** A one-line error message. */
    data class Error(val message: ButtonIconModel) : LibraryState
}

/** The library header's title: the guest's, or the signed-in user's name (ProfileStateCollector). */
sealed interface LibraryTitle

object GuestTitle : LibraryTitle
