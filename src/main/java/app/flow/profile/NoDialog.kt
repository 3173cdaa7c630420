package app.flow.profile

/** The main screen asks for no permission dialog (its dialog state between requests). */
object NoDialog : UiEvent
