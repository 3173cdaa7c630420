package app.platform

import app.di5.DispatchersProvider

/** The coroutine dispatchers, as the managers are handed them. */
typealias AppContext = DispatchersProvider

/** Gives the application context to the classes that build intents; ContextHolder is it. */
interface ContextAware
