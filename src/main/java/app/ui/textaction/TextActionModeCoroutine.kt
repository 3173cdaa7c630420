/*
 * Shows a floating text action mode for the owner's view and suspends until the closer signals,
 * then tears the mode down. The owner's customizer may swap out the menu callback. Cleanup clears
 * the owner's action mode and any pending show runnable.
 */
package app.ui.textaction

import android.os.Looper
import android.view.ActionMode
import app.task.TaskDispatcher
import app.content2.ResourceHost

class TextActionModeCoroutine(
    val owner: PlayIndexJob,
    val source: ResourceHost,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val closer = ActionModeCloser()
        val callback = TextActionMenuPopulator(
            closer,
            DeferredValueProvider(owner, source, 0),
            DeferredValueProvider(owner, source, 1),
            owner.view,
        ).let { menu ->
            owner.menuCustomizer?.invoke(menu) ?: menu
        }

        // The action mode has to be started on the view's own thread.
        if (Looper.myLooper() != owner.view.handler?.looper) {
            // An existing pending runnable is reused; otherwise a new one is created and stored so
            // the finally block can remove it.
            val immediateRunnable = owner.showRunnable ?: TaskDispatcher(owner, callback, closer, 8).also {
                owner.showRunnable = it
            }
            owner.view.post(immediateRunnable)
        } else {
            // If startActionMode returns null, the coroutine returns here, before the await and
            // the cleanup below.
            owner.actionMode = owner.view.startActionMode(ActionModeWrapper(callback), ActionMode.TYPE_FLOATING) ?: return
        }

        try {
            closer.signal.awaitClose()
        } finally {
            // Runs on close or on cancellation while awaiting.
            owner.readObserver.stop()
            owner.actionMode?.finish()
            owner.showRunnable?.let(owner.view::removeCallbacks)
            owner.showRunnable = null
            owner.actionMode = null
        }
    }
}
