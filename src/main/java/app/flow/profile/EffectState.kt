package app.flow.profile

/** The app's foreground state as the main view model's appState carries it: isIntent is true in the foreground. */
data class EffectState(val isIntent: Boolean, val direction: Boolean)
