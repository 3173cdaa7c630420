package app.di5

import Cb.G_2
import Cb.J_2
import Hb.c_2
import app.navigation.ScopesListener
import app.platform.ScopesProvider

class CoroutineScopesHolder(dispatchersProvider: DispatchersProvider) :
    ScopesProvider,
    PremiumStateContinuation2,
    ScopesListener {

    /**
     * The cast requires DefaultDispatchersProvider. Any other implementation throws
     * ClassCastException when this holder is constructed.
     */
    private val mainScope: c_2 =
        J_2.b((dispatchersProvider as DefaultDispatchersProvider).mainDispatcher + J_2.e())
    private val defaultScope: c_2 =
        J_2.b((dispatchersProvider as DefaultDispatchersProvider).defaultDispatcher + J_2.e())
    private val ioScope: c_2 =
        J_2.b((dispatchersProvider as DefaultDispatchersProvider).ioDispatcher + J_2.e())


    /**
     * Each getter returns the same scope every time. The scopes are created once per holder.
     */
    override fun getMainScope(): G_2 {
        return mainScope
    }

    override fun getDefaultScope(): G_2 {
        return defaultScope
    }

    override fun getIoScope(): G_2 {
        return ioScope
    }
}
