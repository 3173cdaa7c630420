package app.di5

import android.content.Context

/** Hands the application context to the classes that read resources and settings through it. */
interface ClientProvider

/** The side of the context holder that LocaleUpdater installs a context with a new locale on. */
interface SessionProvider

/** Holds the context; Koin sets it to the application once, right after construction. */
class AndroidContextProvider : ClientProvider, SessionProvider {
    lateinit var context: Context
}
