/*
 * Runs each submitted Runnable synchronously on the calling thread, inside execute itself.
 */
package app.network.call;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
