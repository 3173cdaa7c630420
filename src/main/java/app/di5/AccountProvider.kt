package app.di5

/** The session provider as the audio classes are handed it (KoinModuleLambda binds SessionProvider to it); they call no member. */
interface AccountProvider
