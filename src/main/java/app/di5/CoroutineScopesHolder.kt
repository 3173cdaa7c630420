/*
 * Builds three coroutine scopes, one for each dispatcher the given provider exposes, and hands
 * them out through several scope interfaces.
 */
package app.di5

import app.contracts.ScopesContract
import app.platform.CoroutineScopes
import app.platform.ScopesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopesHolder(dispatchersProvider: DispatchersProvider) :
    CoroutineScopes, ScopesContract, app.navigation.ScopesListener,
    ScopesProvider {

    /**
     * Each scope gets its own SupervisorJob, so a failing child coroutine cancels neither its
     * siblings nor the scope. The getters return these same instances on every call.
     */
    private val mainScope: CoroutineScope =
        CoroutineScope(dispatchersProvider.main + SupervisorJob())
    private val defaultScope: CoroutineScope =
        CoroutineScope(dispatchersProvider.default + SupervisorJob())
    private val ioScope: CoroutineScope =
        CoroutineScope(dispatchersProvider.io + SupervisorJob())


    override fun getMainScope(): CoroutineScope {
        return mainScope
    }

    override fun getDefaultScope(): CoroutineScope {
        return defaultScope
    }

    override fun getIoScope(): CoroutineScope {
        return ioScope
    }
}
