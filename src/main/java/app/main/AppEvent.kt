package app.main

import domain.LimitEvent
import domain.LimitReset

/** What the auth event bus carries: the steps and outcomes of signing in and of the profile's state. */
sealed interface AppEvent : PlaybackEvent, LimitEvent {
    data object AuthStart : AppEvent

    data object NotifyAuthenticated : AppEvent, PlayEvent

    data object ProfileUpdate : AppEvent

    data object ProfileReset : AppEvent, PauseEvent, LimitReset

    data object AuthNotSet : AppEvent

    data object UnexpectedLoginType : AppEvent

    data object UserCancelledLogin : AppEvent

    data class Error(val exception: Exception) : AppEvent, ErrorEventSource
}
