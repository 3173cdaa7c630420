package app.main

/** The player's event once the list it plays holds no track any more: the same object as the player's close. */
typealias PlaylistEmptied = playerstate.PlayerClosed
