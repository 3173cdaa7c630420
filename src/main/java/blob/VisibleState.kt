package blob

/** Whether a part of the main screen (the player bar, the cover) shows: VisibleState or HiddenState. */
sealed interface Visibility

/** Shown; it is also the main screen's initial state. */
object VisibleState : Visibility {
    val Initial = VisibleState
}

/** Hidden. */
object HiddenState : Visibility
