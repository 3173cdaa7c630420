package app.profile

/** The profile screen's content state; Empty until the screen has content. */
sealed interface ProfileScreenState {
    data object Empty : ProfileScreenState
}

/**
 * The username editing state: whether the new name may be saved (checkbox), whether a save runs, and whether the
 * name's input holds the focus (the save button shows only then).
 */
data class DeleteAccountItemDialog(
    val checkbox: Boolean = false,
    val withProgress: Boolean = false,
    val focused: Boolean = false,
)


/** An event of the profile screen that its events tracker logs. */
sealed interface ProfileEventType

/** The user changed the profile. */
enum class ProfileChangeEvent : ProfileEventType { CHANGES_MADE }

/** Whether the profile screen shows its loading indicator over the content. */
data class ScreenState(val isLoading: Boolean = false)
