package app.errors

/** A failure to load the bundled tutorial tracks. */
class TutorialMusicException(message: String) : Exception(message)
