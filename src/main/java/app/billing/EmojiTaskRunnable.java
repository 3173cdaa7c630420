/*
 * Runnable whose int kind picks its job: 0 is a no-op reported by toString as "EmptyRunnable", 1
 * tidies the executors held in ExecutorRegistry, and any other value asks EmojiCompat to load
 * inside a trace section when it is configured.
 */
package app.billing;

import scheduling.ExecutorRegistry;

import android.os.Trace;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import emoji.EmojiCompat;

public final class EmojiTaskRunnable implements Runnable {

    public final int kind;

    public EmojiTaskRunnable(int i) {
        this.kind = i;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        // kind 0 does nothing, kind 1 purges the registered executors, any other kind loads emoji data
        switch (this.kind) {
            case 0:
                return;
            case 1:
                AbstractMap executors = (AbstractMap) ExecutorRegistry.executors;
                // Iterates a copy of the keys so that removing entries from the map inside the
                // loop does not disturb the iteration.
                Iterator it = new ArrayList(executors.keySet()).iterator();
                while (it.hasNext()) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) it.next();
                    // Shut-down executors are dropped from the registry; live ones are purged,
                    // which clears cancelled tasks from their queues.
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        executors.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                        return;
                    }
                    return;
                } finally {
                    // In finally so the trace section is closed on both returns and when load
                    // throws.
                    Trace.endSection();
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
