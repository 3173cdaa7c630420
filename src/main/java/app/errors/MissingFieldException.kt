package app.errors

/** A banner's injectdata lacks a field that its product option needs. */
class MissingFieldException(message: String) : Exception(message)
