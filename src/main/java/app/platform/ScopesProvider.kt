package app.platform

import kotlinx.coroutines.CoroutineScope

/**
 * The application's long-lived coroutine scopes. Callers name them ioScope(), appScope() (the
 * main scope) and scope() (the default scope).
 */
interface ScopesProvider {
    fun getMainScope(): CoroutineScope

    fun getDefaultScope(): CoroutineScope

    fun getIoScope(): CoroutineScope

    fun ioScope(): CoroutineScope = getIoScope()

    fun appScope(): CoroutineScope = getMainScope()

    fun scope(): CoroutineScope = getDefaultScope()
}

/** Hands the scopes on to the classes that take them wrapped. */
class ScopesProvider2(val scopes: ScopesProvider)
