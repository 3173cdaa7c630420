package app.control

/**
 * The player's notification side; NotifyAwareImpl holds the context its activity intent is made
 * with.
 */
interface NotifyAware
