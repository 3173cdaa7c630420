/*
 * Runs one of several unrelated callbacks, picking the branch from an integer task id and casting
 * up to three untyped arguments back to their real types inside run. Ids 0 through 19 each have
 * their own branch, and any other id falls into the default branch, which finishes a work item.
 * The branches cover chaining futures, updating a media period queue, sending or routing session
 * commands, forwarding DRM errors, starting a floating toolbar, delivering HTTP results and
 * applying a remote load result. Callers must pass the arguments in the order the chosen branch
 * casts them, or run fails with a cast exception.
 */
package app.task

import analytics.EventCollector
import callbacks.CommandCallback
import collect.FixedList
import collect.ListBuilder
import drm.DrmEventDispatcher
import drm.DrmEventListener
import engine.ForwardingListener
import engine.PeriodQueue
import events.EventTask
import futures.ResultFuture
import http.ExecutorCall
import http.HttpResponse
import http.ResponseCallback
import ids.SpecIds
import loader.ArtworkListener
import loader.LoadResult
import loader.LoadTask
import loader.RemoteSession
import loader.SessionRequest
import logging.WorkLog
import media.ItemInfo
import media.TrackInfo
import ref.Holder
import render.RenderJob
import render.RenderQueue
import render.RenderRequest
import session.CommandResult
import session.CommandSet
import session.ConnectedController
import session.CustomCommand
import app.mediasession.DispatchTask
import app.mediasession.KeyEventHandler
import session.LegacyCallback
import session.LegacySessionStub
import session.SessionClient
import session.SessionEvent
import session.SessionHost
import session.StateUpdater
import source.PeriodId
import support.CallbackRelay
import tasks.FutureListener
import tasks.QueuedAction
import toolbar.FloatingModeCallback
import toolbar.MenuCallback
import toolbar.MenuSession
import toolbar.SelectionToolbar
import tracking.PeriodTracker
import work.StartToken
import work.WorkProcessor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.A0_2
import androidx.fragment.app.F0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.o_2
import androidx.fragment.app.u0_2

import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Intrinsics

/**
 * 複数の関連処理を保持し、必要なタイミングで [run] して実行するクラス。
 * どの処理を実行するかは [taskId] で決まる。
 */
class TaskDispatcher(first: Any?, second: Any?, third: Any?, taskId: Int) : Runnable {
    /**
     * Selects the branch in run, and with it how first, second and third are read.
     */
    @JvmField
    val taskId: Int

    /**
     * The meaning of first, second and third depends entirely on taskId, and a null is accepted
     * only where that branch casts to a nullable type.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    init {
        this.taskId = taskId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds task 4 from controller, action and extras. The host argument is not stored.
     */
    constructor(host: SessionHost?, controller: SessionClient?, action: String?, extras: Bundle?) :
        this(controller, action, extras, 4)

    /**
     * Stores output as first and input as second, the reverse of the parameter order, which is
     * what branch 1 expects.
     */
    constructor(input: ListenableFuture<*>?, output: SettableFuture<*>?, function: AsyncFunction<*, *>?) :
        this(output, input, function, 1)

    override fun run() {
        when (taskId) {
            // Runs a queued action and then completes the future with the prepared result.
            0 -> {
                val resultFuture = first as SettableFuture<Any?>
                val action = second as QueuedAction
                val result = third as CommandResult?
                try {
                    // A future that was already cancelled skips the action entirely, so the action
                    // has no side effects after cancellation.
                    if (!resultFuture.isCancelled) {
                        action.run()
                        // The result is set only after the action returns normally. If the action
                        // throws, the catch below records the throwable instead.
                        resultFuture.set(result)
                    }
                } catch (e: Throwable) {
                    resultFuture.setException(e)
                }
            }

            // Feeds the finished input into an async function and hands the function's future to
            // output.
            1 -> {
                val input = second as ListenableFuture<Any?>
                val output = first as SettableFuture<Any?>
                val function = third as AsyncFunction<Any?, Any?>
                val value: Any? = try {
                    // Expects input to be done already. If it is not, getDone throws
                    // IllegalStateException, which the RuntimeException catch turns into a failed
                    // output.
                    Futures.getDone(input)
                } catch (e: CancellationException) {
                    // Cancellation of the input spreads to output without interrupting it.
                    output.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    // Unwraps the ExecutionException so output fails with the original cause, and
                    // with the wrapper only when there is no cause.
                    val cause = e.cause
                    output.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    output.setException(e)
                    return
                } catch (e: Error) {
                    output.setException(e)
                    return
                }
                try {
                    // setFuture makes output follow the function's future. An exception thrown by
                    // apply itself fails output directly.
                    output.setFuture(function.apply(value))
                } catch (e: Throwable) {
                    output.setException(e)
                }
            }

            // Rebuilds the tracked period queue from the built list.
            2 -> {
                val periodQueue = first as PeriodQueue
                val periods = (second as ListBuilder).build()
                val collector = periodQueue.analyticsCollector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = FixedList.copyOf(periods)
                // With an empty list, the playing and reading periods keep their previous values,
                // and only the queue is replaced.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods[0]
                    val readingPeriod = third as PeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is worked out only when none is set yet, so an existing value
                // survives a queue update.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodTracker.findCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.playingPeriod,
                        tracker.period
                    )
                }
                tracker.updateTimelines(player.timeline())
            }

            3 -> {
                // Forwards a DRM error, taking the window index from the pair's first element and
                // the period id from its second.
                val collector: EventCollector = (first as ForwardingListener).owner.eventListener
                val params = second as Pair<*, *>
                collector.onDrmError(params.first as Int?, params.second as PeriodId?, third as Exception?)
            }

            // Sends a custom session command by action name, but only if the controller lists a
            // matching command as available.
            4 -> {
                val controller = first as SessionClient
                controller.checkThread()
                val impl = controller.impl
                // A disconnected controller is treated as having no commands, so the loop finds
                // nothing and nothing is sent.
                val iterator =
                    (if (!impl.isConnected()) CommandSet.EMPTY else impl.availableCommands()).commands.itemIterator()
                var match: CustomCommand? = null
                var action: String
                while (true) {
                    val hasNext = iterator.hasNext()
                    // action is assigned before the hasNext check, so it holds the string even
                    // when the set is empty.
                    action = second as String
                    if (!hasNext) {
                        break
                    }
                    val command = iterator.next() as CustomCommand
                    // Only commands whose code is 0 are matched by action, and the first match
                    // ends the search.
                    if (command.code == 0 && command.action == action) {
                        match = command
                        break
                    }
                }
                if (match != null) {
                    controller.checkThread()
                    // The command set is read again after the search rather than reused from
                    // before it.
                    val available: CommandSet = if (!impl.isConnected()) {
                        CommandSet.EMPTY
                    } else {
                        impl.availableCommands()
                    }
                    // 利用可能なコマンドに含まれるときだけ送信する
                    if (available.commands.contains(match)) {
                        val extras = third as Bundle?
                        val command = CustomCommand(action, extras)
                        val emptyArgs: Bundle = Bundle.EMPTY
                        controller.checkThread()
                        // If the connection dropped, an immediate result with code -100 is used
                        // instead of sending, so the callback below still runs.
                        val future: ListenableFuture<*> = if (impl.isConnected()) {
                            impl.sendCommand(command)
                        } else {
                            Futures.immediateFuture(CommandResult(-100))
                        }
                        val callback = CommandCallback(action, 5, false)
                        // The direct executor runs the callback on whichever thread completes the
                        // future.
                        future.addListener(FutureListener(13, future, callback, false), MoreExecutors.directExecutor())
                    }
                }
            }

            // Runs the disconnect callback first, and only then removes the controller from the
            // owner's list.
            5 -> {
                val sessionLegacyStub = first as LegacySessionStub
                val callOnDisconnected = second as Runnable
                callOnDisconnected.run()
                sessionLegacyStub.owner.controllers.remove(third as ConnectedController?)
            }

            // Routes a key event. The media-button controller gets it directly, while any other
            // controller has a task dispatched for its remote user.
            6 -> {
                val keyEventHandler = first as KeyEventHandler
                val sessionLegacyStub = keyEventHandler.stub
                val controller = second as ConnectedController
                if (sessionLegacyStub.isMediaButtonController(controller)) {
                    sessionLegacyStub.onMediaButton(third as KeyEvent?, false)
                } else {
                    val remoteUser = controller.remoteUser
                    val dispatcher = sessionLegacyStub.dispatcher
                    dispatcher.dispatch(1, DispatchTask(dispatcher, 7), remoteUser, true)
                }
                // Cleared after either path, so a later key event can schedule a new task.
                keyEventHandler.pendingTask = null
            }

            7 -> {
                val sessionLegacyStub = first as LegacySessionStub
                // After release, the event is dropped.
                if (!sessionLegacyStub.isReleased()) {
                    val state = sessionLegacyStub.state
                    // null の場合はここで例外になる
                    second as LegacyCallback
                    val event = third as SessionEvent?
                    StateUpdater.applyEvent(state, event)
                }
            }

            // Starts a floating action mode that wraps the menu callback and keeps the returned
            // mode in the toolbar.
            8 -> {
                val selectionToolbar = first as SelectionToolbar
                val view = selectionToolbar.view
                val callback = second as MenuCallback
                val mode: ActionMode? = view.startActionMode(FloatingModeCallback(callback), ActionMode.TYPE_FLOATING)
                Intrinsics.b(selectionToolbar.modeHolder, mode)
                // A null mode means the view did not start one, so the menu session is closed
                // here.
                if (mode == null) {
                    (third as MenuSession).close()
                }
            }

            9 -> {
                // Reports a DRM error to the listener, using the dispatcher's own window index and
                // period id.
                val dispatcher = first as DrmEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val listener = second
                val error = third as Exception?
                (listener as DrmEventListener).onDrmError(windowIndex, dispatcher.periodId, error)
            }

            // Passes the loaded bitmap and item to the listener held in the holder. Both may be
            // null.
            10 -> ((first as Holder).value as ArtworkListener).onBitmapLoaded(second as Bitmap?, third as ItemInfo?)

            // Applies a remote load result to the session, or restarts the request when the result
            // asks for it.
            11 -> {
                val loadTask = first as LoadTask
                val items = (second as ListBuilder).build()
                val names = loadTask.names
                val primaryLabel = names.first as String?
                val secondaryLabel = names.second as String?
                val sessionRef = loadTask.sessionRef
                val result = third as LoadResult
                val code = result.code
                val session = sessionRef.value as RemoteSession
                // Only code 7003 can trigger a restart, and only while the state is 1 through 6.
                // Any other code or state falls through to the normal update.
                if (code == 7003) {
                    val state = session.state
                    // 処理中の状態ならリクエストをやり直す
                    if (state == 5 || state == 6 || (state == 1 || state == 2 || state == 3 || state == 4)) {
                        // Both the pending and the active request are cleared so that the restart
                        // begins from an empty request slot.
                        session.pendingRequest = null
                        session.activeRequest = null
                        val status = session.status
                        status.reset()
                        status.phase = 6
                        session.state = 0
                        // The restart requires a stored config and session id, and throws if
                        // either is null.
                        val config = session.config!!
                        val sessionId = session.sessionId!!
                        val requestTime = session.requestTime
                        val callbackRef = session.callbackRef
                        val listenerRef = session.listenerRef
                        // The new request reuses the stored session id, callbacks and request
                        // time. The early return skips applying the items.
                        session.start(
                            config,
                            SessionRequest(sessionId, callbackRef, listenerRef, 0, null, requestTime),
                            session.listenerRef,
                            0L
                        )
                        return
                    }
                }
                // Replaces the queue with the newly built items.
                session.status.queue.replaceAll(items)
                val status = session.status
                // Null labels leave the previous labels in place instead of clearing them.
                if (primaryLabel != null) {
                    status.primaryLabel = primaryLabel
                }
                if (secondaryLabel != null) {
                    status.secondaryLabel = secondaryLabel
                }
                status.lastResult = result
                session.activeRequest = null
                val event = EventTask(session, result, 23)
                val listeners = session.listeners
                // The event is queued and then flushed right away, so listeners see the result
                // before the state returns to 0.
                listeners.queueEvent(-1, event)
                listeners.flushEvents()
                session.state = 0
            }

            12 -> {
                // Ends the view transition first, then passes the effect on.
                val container = first as ViewGroup
                val effect = third as e_2
                container.endViewTransition(second as View?)
                effect.c.a.c(effect)
            }

            13 -> {
                val effect = third as o_2
                val inFragment = (first as F0_2).c
                val outFragment = (second as F0_2).c
                val isPop = effect.o
                val sharedElements = effect.n
                val transitionImpl = u0_2.a
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }

            // Applies the rectangle and view to the epicenter through the fragment helper.
            14 -> {
                val lastInEpicenterRect = third as Rect
                A0_2.j(lastInEpicenterRect, second as View?)
            }

            15 -> AFa1tSDK.f(first as AFa1tSDK?, second as Context?, third as Intent?)

            16 -> AFd1uSDK.b(first as AFd1uSDK?, second as Throwable?, third as String?)

            17 -> {
                // The job's item must be non-null, and the request is then posted to the render
                // queue along with optional track info.
                val item = (first as RenderJob).item
                Checks.checkNotNull(item)
                val trackInfo = third as TrackInfo?
                val request = RenderRequest(trackInfo, item)
                (second as RenderQueue).post(request)
            }

            // Delivers an HTTP result through the relay's call, checking cancellation at delivery
            // time.
            18 -> {
                val call = (first as CallbackRelay).call as ExecutorCall
                val canceled = call.delegate.isCanceled()
                val callback = second as ResponseCallback
                // A call that was cancelled reports failure with "Canceled" even if a response
                // arrived.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse?)
                }
            }

            // Passes a failure straight to the callback with the relay's call.
            19 -> {
                val call = (first as CallbackRelay).call as ExecutorCall
                (second as ResponseCallback).onFailure(call, third as Throwable?)
            }

            else -> {
                // Finishes a work item and tells listeners whether it should be rescheduled.
                val processor = first as WorkProcessor
                val future = second as ResultFuture
                val token = third as StartToken
                // Defaults to true, so an interrupted or failed get still asks for a reschedule.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // The worker lookup, removal and notification all happen under the processor lock.
                synchronized(processor.lock) {
                    val workId = SpecIds.toWorkId(token.id)
                    val workSpecId = workId.workSpecId
                    // The entry is removed only if it is still this exact token, so a newer worker
                    // started for the same spec is not removed.
                    if (processor.findWorker(workSpecId) === token) {
                        processor.removeWorker(workSpecId)
                    }
                    WorkLog.instance().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Each listener receives the same work id and reschedule flag while the lock
                    // is held.
                    for (listener in processor.listeners) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
        }
    }
}
