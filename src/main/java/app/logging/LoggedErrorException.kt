package app.logging

/** Stands for an error logged without a throwable, so the crash reporter still records it. */
class LoggedErrorException(message: String) : Exception(message)
