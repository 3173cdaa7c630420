package app.profile

/** The profile screen's transient text: shown (ShowTextEvent) or hidden. */
sealed interface ProfileEvent

/** No transient text is shown. */
object HideTextEvent : ProfileEvent {
    override fun toString(): String = "Hide"
}
