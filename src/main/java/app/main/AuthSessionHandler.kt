package app.main

/** The sign-in session as the dependency graph hands it on: AuthSessionManager. */
interface AuthSessionHandler
