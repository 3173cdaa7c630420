/*
 * On first use of the companion, its initializer tries to wrap an async main-looper handler in an
 * UnconfinedDispatcher and turns any thrown error into a failure result.
 */
package runtime.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.core.Failure
import app.results.Results

abstract class HandlerFactory {
    companion object {
        @JvmField
        val ZERO: Int = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            val result: Any = try {
                UnconfinedDispatcher(createAsyncHandler(Looper.getMainLooper()))
            } catch (e: Throwable) {
                // Catching Throwable means a missing or failing createAsync cannot abort companion
                // initialization. The error becomes a Failure, and the dispatcher is then taken as
                // null.
                Results.createFailure(e)
            }
            // The main-looper dispatcher is built here but not stored.
            val mainDispatcher = (if (result is Failure) null else result) as UnconfinedDispatcher?
        }

        // Handler.createAsync is looked up reflectively.
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler =
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
}
