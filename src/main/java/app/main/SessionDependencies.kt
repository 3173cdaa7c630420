package app.main

import app.platform.ScopesProvider

/** The session's start as the Application runs it: the auth session manager and the scopes it is initialized in. */
class SessionDependencies(
    val scopesProvider: ScopesProvider,
    val authSessionManager: AuthSessionManager,
)
