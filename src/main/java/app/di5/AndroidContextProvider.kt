package app.di5

import android.content.Context

/** Hands the application context to the classes that read resources and settings through it. */
interface ClientProvider

/** Holds the context; Koin sets it to the application once, right after construction. */
class AndroidContextProvider : ClientProvider {
    lateinit var context: Context
}
