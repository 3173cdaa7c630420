package app.exceptions

/** A load that gave neither a result nor an error of its own. */
class NoResultException : Exception("no result")
