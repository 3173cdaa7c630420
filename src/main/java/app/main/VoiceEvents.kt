package app.main

/** The voice list's load events (VoiceRecordManager.eventsFlow). */
data class VoiceError(val cause: Throwable?) : VoiceState

data object VoicesLoaded : VoiceState
