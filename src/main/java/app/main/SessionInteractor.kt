package app.main

/**
 * The sign-in session as the main view model is handed it (its profileInteractor):
 * AuthSessionManager, whose token MainActivity refreshes on every create.
 */
interface SessionInteractor
