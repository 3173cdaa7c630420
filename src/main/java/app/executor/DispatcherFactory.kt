/*
 * Creates a Dispatcher around an Executor taken from the component container. The five shared
 * instances differ only in kind, which picks the qualifier used to look up that executor.
 */
package app.executor

import app.coroutines.Dispatcher
import app.qualifiers.ExecutorKeyFour
import app.qualifiers.ExecutorKeyOne
import app.qualifiers.ExecutorKeyThree
import app.qualifiers.ExecutorKeyTwo
import app.components.ComponentFactory
import app.components.ConnectionReadyListener
import app.components.ModuleBuilder
import java.util.concurrent.Executor

class DispatcherFactory(val kind: Int): ComponentFactory {
    companion object {
        @JvmField
        val indexZero = DispatcherFactory(0)
        @JvmField
        val indexOne = DispatcherFactory(1)
        @JvmField
        val indexTwo = DispatcherFactory(2)
        @JvmField
        val indexThree = DispatcherFactory(3)
        @JvmField
        val indexFour = DispatcherFactory(4)
    }

    override fun create(container: ModuleBuilder): Any {
        // Looks up the Executor registered under the qualifier and Executor type; the cast throws
        // ClassCastException if something else is registered there.
        val executor = container.get(ConnectionReadyListener(
            when(kind) {
                // Kind 0, kind 4 and any unlisted kind all resolve to ExecutorKeyFour, e.g.
                // indexTwo uses ExecutorKeyTwo but indexFour shares indexZero's executor.
                0 -> ExecutorKeyFour::class.java
                1 -> ExecutorKeyOne::class.java
                2 -> ExecutorKeyTwo::class.java
                3 -> ExecutorKeyThree::class.java
                else -> ExecutorKeyFour::class.java
            }, Executor::class.java)) as Executor
        return Dispatcher(executor)
    }

}
