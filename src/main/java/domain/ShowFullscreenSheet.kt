package domain

/** The player's event as MultiCollector kind 11 reads it: the same object as the player's close. */
typealias ShowFullscreenSheet = playerstate.PlayerClosed
