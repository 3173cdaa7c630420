package app.functions

/**
 * What the player connection (PlayerWrapper.listener) holds: the player it syncs state into.
 */
interface ConnectionReadyListener
