package app.di5

import android.content.Context
import app.contracts.ContextContract
import app.media.MediaContext
import app.network.NetworkContext
import app.settings.SettingsContext
import app.storage.StorageContext
import app.system.SystemContext

/** Hands the application context to the classes that read resources and settings through it. */
interface ClientProvider

/** The side of the context holder that LocaleUpdater installs a context with a new locale on. */
interface SessionProvider

/** Holds the context; Koin sets it to the application once, right after construction. */
class AndroidContextProvider : ClientProvider, SessionProvider, ContextContract, SystemContext, StorageContext, MediaContext,
    SettingsContext, NetworkContext {
    lateinit var context: Context
}
