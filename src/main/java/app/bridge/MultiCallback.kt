/*
 * One class stands in for several unrelated callbacks, and the constructor that was called fixes
 * kind, which decides what first, second and aReady hold. As a loader observer, onChanged forwards
 * a value to the theme variant. As an equivalence checker, areEquivalent compares type parameter
 * declarations. As a future callback, onSuccess and onFailure branch on kind to build a
 * notification from a loaded bitmap or to apply a resumption result and resume playback. The
 * back-handling form pairs an event channel in first with a launched job in second, and kind 7
 * guards second with the lock object held in first.
 */
package app.bridge

import android.app.Notification
import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.Observer
import app.back.BackBlock
import app.back.BackCallback
import app.channels.EventChannel
import app.channels.OverflowMode
import app.check.EquivalenceChecker
import app.cleanup.ChannelCleaner
import app.compare.DeclarationComparer
import app.compat.NotificationBuilder
import app.coroutines.Launcher
import app.coroutines.TaskScope
import app.coroutines.WorkHandle
import app.dispatch.ControllerTask
import app.events.BackEvent
import app.factory.ChannelFactory
import app.lambdas.PairCallback
import app.loader.DataLoader
import app.markers.OverloadMarker
import app.model.TypeContext
import app.model.TypeParameter
import app.notification.NotificationHolder
import app.requests.NotificationRequest
import app.requests.NotificationUpdateTask
import app.session.ControllerRecord
import app.session.NotificationCallback
import app.session.NotificationController
import app.session.ResumptionResult
import app.session.SessionCore
import app.session.SessionStub
import app.session.SessionUtils
import app.tasks.ResultTask
import app.typesystem.TypeNode
import app.util.MediaLog
import app.util.MediaUtil
import com.google.common.util.concurrent.FutureCallback
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

// Shared callback class; [kind] selects which of the behaviours below applies.
class MultiCallback : Observer<Any?>, EquivalenceChecker, FutureCallback<Any?> {

    /**
     * Set by each constructor to 0 to 7; onSuccess, onFailure and toString branch on it, and every
     * cast elsewhere assumes the fields were filled by the matching constructor.
     */
    val kind: Int
    /**
     * Its meaning depends on kind: set by onChanged (0), the direct flag for comparisons (5), the
     * lazy flag (6), whether to notify the controller (2, 3), or, for kinds 1 and 7, a flag that
     * markReady or getScheduledFuture sets to make later results be ignored.
     */
    var aReady: Boolean = false
    /**
     * Kinds 2 and 3 put the controller record here and the session in second, the reverse of their
     * constructor argument order.
     */
    var first: Any? = null
    var second: Any? = null

    constructor() {
        this.kind = 4
        this.first = null
        this.second = null
    }

    // kind 5: equivalence check of two type nodes
    constructor(awaitFuture: TypeContext, readyFuture: TypeContext, isDirect: Boolean) {
        this.kind = 5
        this.first = awaitFuture
        this.second = readyFuture
        this.aReady = isDirect
    }

    // kind 6: back handling through a channel and a launched job
    constructor(scope: TaskScope, lazy: Boolean, block: Function2<Any, Any, Any>, uri: BackCallback) {
        this.kind = 6
        this.aReady = lazy
        this.first = ChannelFactory.create(-2, 4, OverflowMode.SUSPEND)
        // The launched job is kept beside the channel so cancel2 can close one and cancel the
        // other.
        this.second = Launcher.launch(scope, null, BackBlock(uri, block, this, null), 3)
    }

    // kind 0: loader observer
    constructor(handler: DataLoader, variant: ThemeVariant) {
        this.kind = 0
        this.first = handler
        this.second = variant
        this.aReady = false
    }

    // kind 1: bitmap load for a notification
    constructor(provider: NotificationBuilder, request: NotificationRequest) {
        this.kind = 1
        this.first = provider
        this.second = request
    }

    // kind 3: playback resumption result posted to the session handler
    constructor(notifyUsing: SessionStub, controllerInfo: ControllerRecord, shouldDelay: Boolean) {
        this.kind = 3
        this.second = notifyUsing
        this.first = controllerInfo
        this.aReady = shouldDelay
    }

    // kind 2: playback resumption result
    constructor(notifyUsing: SessionCore, controllerInfo: ControllerRecord, shouldDelay: Boolean, dummy: OverloadMarker) {
        // dummy is never read.
        this.kind = 2
        this.second = notifyUsing
        this.first = controllerInfo
        this.aReady = shouldDelay
    }

    // kind 7: holds a lock object for the scheduled future
    constructor(completer: Any) {
        // completer must not be null, because setScheduledFuture locks on it through first!! and
        // would throw.
        this.kind = 7
        this.first = completer
        this.second = null
    }

    private fun handleError(failure: Throwable) {
    }

    /**
     * aReady is set before forwarding, so isReady reports true even if onLoadFinished throws.
     */
    override fun onChanged(value: Any?) {
        aReady = true
        val handler = first as DataLoader
        val variant = second as ThemeVariant
        variant.onLoadFinished(handler, value)
    }

    override fun areEquivalent(aOld: TypeNode, bNew: TypeNode): Boolean {
        val oldPager = first as TypeContext
        val newPager = second as TypeContext
        // Equal nodes count as equivalent without looking at their declarations, so the same node
        // passed twice returns true at once.
        if (aOld == bNew) return true
        val oldView = aOld.getDeclaration()
        val newView = bNew.getDeclaration()
        // Only a pair of type parameters is handed to the comparer, with aReady and both contexts;
        // any other pairing, such as a type parameter against a non-parameter declaration, is not
        // equivalent.
        if (oldView is TypeParameter && newView is TypeParameter) {
            val differ = DeclarationComparer.INSTANCE
            val oldClass = oldView
            val newClass = newView
            return differ.compareParameters(oldClass, newClass, aReady, PairCallback(oldPager, newPager, 3))
        }
        return false
    }

    /**
     * Closes the channel with a CancellationException cause and then cancels the launched job;
     * meant for kind 6, where first and second hold these.
     */
    fun cancel2() {
        val cause = CancellationException("onBack cancelled")
        (first as EventChannel).closeWith(true, cause)
        (second as WorkHandle).cancel(null)
    }

    /**
     * Closes the kind 6 channel but leaves the launched job running.
     */
    fun release() {
        val leaf = (first as EventChannel)
        ChannelCleaner.close(leaf)
    }

    fun markReady() {
        aReady = true
    }

    fun isReady(): Boolean = aReady

    /**
     * Setting aReady makes any later setScheduledFuture leave second alone; the cast throws if no
     * future has been stored yet, since second starts as null for kind 7.
     */
    fun getScheduledFuture(): Future<*> {
        aReady = true
        return second as ScheduledFuture<*>
    }

    fun addListener(listener: BackEvent) {
        (first as EventChannel).offer(listener)
    }

    /**
     * Under the lock in first, the future is stored only while aReady is false, so one arriving
     * after getScheduledFuture or markReady is dropped.
     */
    fun setScheduledFuture(future: ScheduledFuture<*>) {
        synchronized(first!!) {
            if (!aReady) {
                second = future
            }
        }
    }

    fun reset() {
        aReady = false
    }

    override fun onFailure(throwable: Throwable) {
        when (kind) {
            1 -> {
                // NotificationProvider bitmap load failure
                if (!aReady) {
                    MediaLog.warn("NotificationProvider", "Failed to load bitmap: " + throwable.message)
                }
            }
            2 -> {
                // Playback resumption failure
                if (throwable is UnsupportedOperationException) {
                    MediaLog.warnWithCause(
                        "MediaSessionImpl",
                        "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                        throwable
                    )
                } else {
                    MediaLog.error("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + throwable.message, throwable)
                }
                val notifier = second as SessionCore
                // Playback is resumed even on failure, and the controller is notified only when
                // the constructor's shouldDelay argument was true.
                MediaUtil.resumePlayback(notifier.player)
                if (aReady) {
                    notifier.notifyController(first as ControllerRecord)
                }
            }
            else -> {
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val bitmap = result as Bitmap
                // Once aReady is set, a bitmap is discarded without building or posting a
                // notification.
                if (aReady) return
                val provider = first as NotificationBuilder
                provider.setBitmap(bitmap)
                val notification: Notification = provider.build()
                val workInfo = NotificationHolder(notification)
                val req = second as NotificationRequest
                val notificationProvider = req.controller as NotificationController
                val listener = req.id
                val callback = req.callback as NotificationCallback
                // The rebuilt notification is wrapped with the request's id, controller and
                // callback and run on the controller's executor.
                val runnable = NotificationUpdateTask(listener, 1, notificationProvider, callback, workInfo)
                notificationProvider.executor.execute(runnable)
            }
            2 -> {
                val typed = result as ResumptionResult
                val notifier = second as SessionCore
                val callback = first as ControllerRecord
                // The result is applied to the player before playback resumes; the controller is
                // then notified only if aReady.
                SessionUtils.applyResult(notifier.player, typed)
                MediaUtil.resumePlayback(notifier.player)
                if (aReady) {
                    notifier.notifyController(callback)
                }
            }
            else -> {
                // Any kind other than 1 and 2 lands here and casts second to SessionStub, which
                // only kind 3 stores; the work is posted to the session handler or run directly
                // through postOrRun.
                val typed = result as ResumptionResult
                val controller = (second as SessionStub).session
                val handler: Handler = controller.handler
                val info = first as ControllerRecord
                val ok = aReady
                val task = ResultTask(this, typed, ok, info)
                MediaUtil.postOrRun(handler, ControllerTask(controller, info, task))
            }
        }
    }

    override fun toString(): String {
        // Kind 0 prints its theme variant, while the other kinds fall back to the default string.
        return if (kind == 0) {
            (second as ThemeVariant).toString()
        } else {
            super.toString()
        }
    }
}
