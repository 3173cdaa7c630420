/*
 * Callable whose int kind picks one of three jobs on an untyped target. Kind 0 runs a
 * ProofItemDao's pooled updateSourceStatement in a transaction and returns Unit. Kind 1 runs an
 * AsyncLoaderTask's background load and delivers its result. Any other kind handles a
 * ThrottledLoader's pending update while holding its monitor.
 */
package app.database.dao;

import loaders.AsyncLoaderTask;

import throttling.ThrottledLoader;

import android.os.Binder;
import android.os.Process;

import storage.AnalyticsEventBuilder;
import storage.DatabaseBase;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

import sql.SqlStatement;

public final class BackgroundTask implements Callable {

    public final int kind;
    public final Object target;

    public BackgroundTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                ProofItemDao database = (ProofItemDao) target;
                // The statement comes from the DAO's pool and is released in the outer finally
                // even if the transaction throws; setTransactionSuccessful is skipped when execute
                // throws.
                AnalyticsEventBuilder pool = database.updateSourceStatement;
                DatabaseBase db = database.database;
                SqlStatement statement = pool.acquire();
                try {
                    db.beginTransaction();
                    try {
                        statement.execute();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    pool.release(statement);
                }
            case 1:
                AsyncLoaderTask asyncLoaderTask = (AsyncLoaderTask) target;
                // Set before the load starts, so the flag is true even when the load throws.
                asyncLoaderTask.executed.set(true);
                Object obj = null;
                try {
                    // Lowers the current thread to background priority before the load.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    obj = asyncLoaderTask.loader.onLoadInBackground();
                    Binder.flushPendingCommands();
                    return obj;
                } catch (Throwable th) {
                    // A throw marks the task cancelled and is then rethrown unchanged.
                    asyncLoaderTask.cancelled.set(true);
                    throw th;
                } finally {
                    // Runs after success and after failure; after a throw obj is still null, so
                    // null is delivered.
                    asyncLoaderTask.deliverResult(obj);
                }
            default:
                // Locking on the loader makes the pending check, the update and the counter reset
                // one step with respect to other code locking the same object.
                synchronized ((ThrottledLoader) target) {
                    if (((ThrottledLoader) target).pendingUpdate != null) {
                        ((ThrottledLoader) target).fireUpdate();
                        // Only when the loader is throttled after the update is the throttle
                        // applied and pendingCount reset to 0; with no pending update nothing
                        // happens.
                        if (((ThrottledLoader) target).isThrottled()) {
                            ((ThrottledLoader) target).applyThrottle();
                            ((ThrottledLoader) target).pendingCount = 0;
                        }
                    }
                }
                return null;
        }
    }
}
