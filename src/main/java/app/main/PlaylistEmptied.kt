package app.main

/** The player's event once the list it plays holds no track any more. */
object PlaylistEmptied
