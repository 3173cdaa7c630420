/*
 * Runs one of many small jobs against target, picked by the kind code given at construction, so a
 * single Runnable type can be posted to executors, handlers and future listeners. The longest
 * branch delegates a constraint-tracked worker: it checks for cancellation, creates the delegate,
 * loads its work spec, and ties a constraint-tracking job to the result future through a kind-1
 * TaskRunnable. It then either requests a retry or starts the delegate. Other branches replay
 * queued keyboard commands, advance a looping media player, sync app locales, write a preference
 * queue and release video surfaces. All state lives on target, so each branch assumes target has
 * the type its kind expects.
 */
package work.constraints2

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.collections.WeakIterator
import app.controls.StateController
import app.coroutines.Job
import app.emit.ValueHelpers
import app.locale.LocaleAware
import app.locale.LocaleManagerCalls
import app.locale.LocaleRegistry
import app.locale.LocaleTagCompat
import app.locale.list.AppLocaleList
import app.locale.list.PlatformLocaleList
import app.locale.storage.LocaleStorage
import app.mediasession.MediaSessionHolder
import app.mediasession.SeekJob
import app.prefs.PrefsWriter
import app.repository.MultiAdapter
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.timepicker.e_2
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.PinchZoomRecyclerView
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import media.BannerHost
import media.BannerItem
import media.DebugTraces
import media.PermissionCompat
import media.PlayIndexJob
import media.SessionContext
import media.SideSheetTask
import media.recording.BillingRequest
import media.recording.RecordMode
import media.response.ResponseHolder
import media.response.ResponseSink
import media.session.NetworkGate
import media.session.PremiumStateHolder
import media.sync.SingerRecordStrategy
import media.transform.ItemList
import media.transform.PlayerSession
import media.transform.ProductFlowCollector
import media.transform.ResponseInfo
import media.transform.SessionRecord
import media.transform.SessionTask
import media.util.Checks
import media.video.TextureRenderer
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import ui.activity.PendingAction
import ui.counters.ViewCounter
import ui.input.ControllerHolder
import ui.keyboard.FocusRunnable
import ui.keyboard.InsetsVisibilityListener
import ui.keyboard.SoftKeyboardController
import ui.text.KeyboardCommand
import ui.text.KeyboardHolder
import ui.views.ViewHolderWrapper
import work.constraints.ConstraintControllers
import work.constraints.trackConstraints
import work.core.Logger
import work.core.ResultFutureFailure
import work.core.RetryResult
import work.futures.ResultFutureCancelled
import work.impl.WorkManagerHolder
import work.tasks.WorkerTaskRunnable
import work.utils.ListenableHelper

/**
 * The kind must match the target's type, because run casts target without checking and a
 * mismatched pair fails with ClassCastException. Any kind outside 0 to 28 falls through to the
 * StateController branch.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as ConstraintTrackingWorker
                // When v already holds a cancelled result, no delegate is created and v is left
                // untouched.
                if (target.v.value is ResultFutureCancelled) return
                // A null or empty class name under this input key ends the work with a failure
                // result before any worker is built.
                val className =
                    target.b.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val log = Logger.get()
                val logTag = PlayerStateSyncer.TAG
                if (className.isNullOrEmpty()) {
                    log.error(logTag, "No worker to delegate to.")
                    target.v.set(ResultFutureFailure())
                    return
                }
                // The delegate is built through b's worker factory from a, the class name and e; a
                // null delegate also ends in failure.
                target.w =
                    target.b.workerFactory.createWorkerWithDefaultFallback(target.a, className, target.e)
                if (target.w == null) {
                    log.debug(logTag, "No worker to delegate to.")
                    target.v.set(ResultFutureFailure())
                    return
                }
                val workManager = WorkManagerHolder.getInstance(target.a)
                // The spec is looked up by the id in string form, and a missing spec means there
                // is nothing to track, so the result is failure.
                val workSpec =
                    workManager.workDatabase.workSpecDao().getWorkSpec(target.b.id.toString())
                if (workSpec == null) {
                    target.v.set(ResultFutureFailure())
                    return
                }
                val trackers = workManager.trackers
                val controllers = ConstraintControllers(trackers)
                val constraintsListener =
                    trackConstraints(
                        controllers,
                        workSpec,
                        workManager.workTaskExecutor.taskCoroutineDispatcher,
                        target
                    )
                // This listener is registered before the constraints check, so when v completes
                // for any reason, including the retry set just below, the kind-1 branch cancels
                // the tracking job.
                target.v.addListener(TaskRunnable(constraintsListener, 1), ListenableHelper(0))
                // Constraints that are unmet right now give a retry result, and the delegate is
                // never started.
                if (!controllers.areAllConstraintsMet(workSpec)) {
                    log.debug(logTag, "Constraints not met for delegate $className. Requesting retry.")
                    target.v.set(RetryResult())
                    return
                }
                log.debug(logTag, "Constraints met for delegate $className")
                try {
                    val future = target.w!!.startWork()
                    // The delegate's future is handed to a WorkerTaskRunnable with code 3, which
                    // runs on b's background executor once that future completes.
                    future.addListener(WorkerTaskRunnable(target, future, 3), target.b.backgroundExecutor)
                } catch (th: Throwable) {
                    val msg = ValueHelpers.concatThree(
                        "Delegated worker ",
                        className,
                        " threw exception in startWork."
                    )
                    // The stack trace goes to Log.d only when the logger's level is 3 or lower.
                    if (log.level <= 3) Log.d(
                        logTag,
                        msg,
                        th
                    )
                    // Under lock f, flag i chooses the outcome: when it is set the exception
                    // counts as unmet constraints and gives a retry, and otherwise a failure.
                    synchronized(target.f) {
                        if (target.i) {
                            log.debug(
                                logTag,
                                "Constraints were unmet, Retrying."
                            )
                            target.v.set(
                                RetryResult()
                            )
                        } else {
                            target.v.set(ResultFutureFailure())
                        }
                    }
                }
            }

            // This is the listener added to v in kind 0; it cancels the tracking job with a null
            // cause.
            1 -> (target as Job).cancel(null)
            2 -> {
                target as PermissionCompat
                (target.session as SessionContext).post(
                    PlayIndexJob(
                        target,
                        6
                    ), true
                )
            }

            3 -> ((target as BannerItem).host as BannerHost).listener.onItem(target.item)
            4 -> {
                target as MediaSessionHolder
                // Sends event code 1028 with a SeekJob at the current event time, then flushes
                // listeners so any queued deliveries go out in this run.
                target.sendEvent(target.createEventTime(), 1028, SeekJob(3))
                target.listeners.flush()
            }

            5 -> {
                target as RecordMode
                // 300000 ms is five minutes. Once elapsed reaches it, the request is marked
                // expired and the counter goes back to 0, so the flag is set at most once per five
                // minutes counted from each reset.
                if (target.elapsedMs >= 300000L) {
                    (target.holder.request as BillingRequest).expired = true
                    target.elapsedMs = 0L
                }
            }

            6 -> {
                target as PremiumStateHolder
                // The service is unbound only while a connection exists, and clearing it means a
                // second run cannot unbind twice; the callback items are cleared in either case.
                target.connection?.let { conn ->
                    target.context.unbindService(conn)
                    target.connection = null
                }
                target.callbacks.items.clear()
            }

            7 -> synchronized((target as AndroidMediaSessionService).lock) {}
            8 -> (target as NetworkGate).update()
            9 -> {
                target as ResponseHolder
                // The done flag makes delivery one-shot: the callback, if present, gets the
                // response, the holder leaves its owner's pending set, and any later run does
                // nothing.
                if (!target.done) {
                    target.callback?.deliver(target.response)
                    target.owner.pending.remove(target)
                    target.done = true
                }
            }

            10 -> (target as ResponseSink).accept(null)
            11 -> (target as MultiAdapter).refresh()
            12 -> {     // SessionRecord abort
                target as SessionRecord
                // The aborted flag ensures the abort error is built and sent only once per record.
                if (!target.aborted) {
                    target.aborted = true
                    val traces = DebugTraces.events
                    synchronized(DebugTraces::class.java) {}
                    val locale = Locale.US
                    // The message carries the record's timeout, for example a timeoutMs of 10000
                    // gives "no output sample written in the last 10000 milliseconds."
                    val th = IllegalStateException(
                        "Abort: no output sample written in the last ${target.timeoutMs} milliseconds." +
                                " DebugTrace: \"Tracing disabled\""
                    )
                    // The exception is wrapped in a ResponseInfo with code 7002 before it is
                    // handed to the internal thread.
                    val mediaMuxerException =
                        ResponseInfo(7002, "Muxer error", th)
                    val internal = (target.adapter.session as SessionTask).internal
                    // checkState throws when the internal thread is no longer alive, so the
                    // message is never queued on a dead thread's handler.
                    Checks.checkState(internal.thread.isAlive, "Internal thread is dead.")
                    internal.handler.obtainMessage(mediaMuxerException, 4, 2, 0).sendToTarget()
                }
            }

            13 -> (target as ProductFlowCollector).collect()
            14 -> {     // PlayerSession loop
                target as PlayerSession
                try {
                    // A released player is left alone, so no decoder is rebuilt after release.
                    if (target.player.released) return
                    target.player.flush()
                    // The offset grows by the finished item's duration before switching, so
                    // positions keep rising across items; an offset of 0 and an item of 2000000 us
                    // give 2000000.
                    target.offsetUs += target.player.durationUs
                    target.player.decoder.release()
                    target.player.started = false
                    // The index wraps at items.length and each wrap adds one loop; with 3 items,
                    // index 2 becomes 3, then resets to 0 with loops increased.
                    target.player.index++
                    if (target.player.index == target.player.items.length) {
                        target.player.index = 0
                        target.player.loops++
                    }
                    val dataSource =
                        target.player.items[target.player.index] as ItemList
                    // The new decoder runs on the calling thread's Looper; with no Looper, the !!
                    // throws a NullPointerException, which the catch below reports.
                    target.player.decoder =
                        target.player.factory.create(
                            dataSource,
                            Looper.myLooper()!!,
                            target.player,
                            target.player.listener
                        )
                    target.player.decoder.start()
                } catch (e: RuntimeException) {
                    target.player.onError(
                        ResponseInfo.fromException(1000, e)
                    )
                }
            }

            // quitSafely lets messages already due run before the looper stops.
            15 -> (target as HandlerThread).quitSafely()
            16 -> (target as CarouselLayoutManager).p0()
            17 -> countDown()

            18 -> (target as ViewHolderWrapper).let {
                // Only a visible view is hidden; a view that is already INVISIBLE or GONE keeps
                // its state.
                if (it.view.visibility == View.VISIBLE)
                    it.view.visibility = View.GONE
            }

            19 -> {
                PdfViewerActivity.Q
                target as PdfViewerActivity
                target.g()
            }

            20 -> (target as PinchZoomRecyclerView).run {
                // For example, t1 = 1000, s1 = 100, i1 = 2 and u1 = 300 give (1000 - 50) / 300 ≈
                // 3.17, so index 3 and offset 950 - 900 = 50, passed to e1 as -50.
                val exactIndex = (t1 - s1 / i1) / u1
                // toInt truncates toward zero, and the clamp keeps the index within the adapter's
                // items; a null adapter counts as 1 item, which allows only index 0.
                val newIndex = (exactIndex.toInt()).coerceIn(0, (adapter?.itemCount ?: 1) - 1)
                // The offset is measured from the clamped index, so a clamped position can give an
                // offset larger than u1.
                val newOffset = ((t1 - s1 / i1) - (u1 * newIndex)).roundToInt()
                val layoutManager = layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.e1(newIndex, -newOffset)
                }
                p1 = 0.0f
                invalidate()
            }

            21 -> (target as e_2).l()
            // The queue is locked during the commit, so the stored string matches one state of the
            // queue.
            22 -> (target as PrefsWriter).run {
                synchronized(queue as ArrayDeque<*>) {
                    (preferences as SharedPreferences).edit().putString(
                        key as String,
                        buildString {
                            // Each entry is followed by the separator, trailing one included:
                            // entries "a" and "b" with "," store "a,b,", and an empty queue stores
                            // an empty string.
                            for (next in queue as ArrayDeque<*>) {
                                append(next as String)
                                append(separator as String)
                            }
                        }
                    ).commit()
                }
                Unit
            }

            23 -> PendingAction.execute(target as PendingAction)
            24 -> (target as KeyboardHolder).let { holder ->
                holder.pendingTask = null
                val decorLayout = holder.view
                val focused = decorLayout.isFocused
                val requests = holder.commands
                // When another view that is a text editor holds focus, the queued commands are
                // dropped and the keyboard is left as it is.
                if (!focused) {
                    val focusView = decorLayout.rootView.findFocus()
                    if (focusView != null && focusView.onCheckIsTextEditor()) {
                        requests.clear()
                        return
                    }
                }
                var pendingShow: Boolean? = null
                var pendingIme: Boolean? = null
                val elements = requests.content
                val size = requests.size
                // Commands are replayed in order. Ordinal 0 sets both flags true and ordinal 1
                // sets both false. Ordinals 2 and 3 set pendingIme to whether the command is
                // ShowKeyboard, unless an earlier command set pendingShow to false. For example,
                // ordinal 1 followed by ShowKeyboard still ends with the keyboard hidden.
                for (i in 0 until size) {
                    val request = elements[i] as KeyboardCommand
                    when (request.ordinal) {
                        0 -> {
                            pendingIme = true
                            pendingShow = pendingIme
                        }
                        1 -> {
                            pendingIme = false
                            pendingShow = pendingIme
                        }
                        2, 3 -> {
                            if (pendingShow != false) {
                                pendingIme = request == KeyboardCommand.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                requests.clear()
                val inputManager = holder.inputManager
                // When pendingShow is true, input restarts before the keyboard is shown; when
                // false, the restart at the end runs only after the keyboard is hidden.
                if (pendingShow == true) {
                    ((inputManager.imm as Lazy<*>).value as InputMethodManager).restartInput(inputManager.view as View)
                }
                if (pendingIme != null) {
                    if (pendingIme) {
                        val softKeyboard =
                            (inputManager.controller as ControllerHolder).keyboard as SoftKeyboardController
                        val hostView = softKeyboard.hostView
                        if (hostView != null && Build.VERSION.SDK_INT < 33) {
                            (hostView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isActive
                        }
                        hostView?.windowInsetsController?.show(WindowInsets.Type.ime())

                        val focusedView = softKeyboard.focusView
                        if (focusedView != null) {
                            // The focus target is focusedView itself when it is in edit mode or is
                            // a text editor (it requests focus first), and otherwise whatever its
                            // root has focused; android.R.id.content is the last fallback.
                            var targetFocusView =
                                if (focusedView.isInEditMode || focusedView.onCheckIsTextEditor()) {
                                    focusedView.requestFocus()
                                    focusedView
                                } else {
                                    focusedView.rootView.findFocus()
                                }

                            if (targetFocusView == null) {
                                targetFocusView = focusedView.rootView.findViewById<View>(android.R.id.content)
                            }
                            // FocusRunnable with code 0 is posted only to a view whose window has
                            // focus.
                            if (targetFocusView != null && targetFocusView.hasWindowFocus()) {
                                targetFocusView.post(
                                    FocusRunnable(targetFocusView, 0)
                                )
                            }
                        }
                    } else {
                        val softKeyboard =
                            (inputManager.controller as ControllerHolder).keyboard as SoftKeyboardController
                        val hostView = softKeyboard.hostView
                        val insetsController = hostView?.windowInsetsController
                        if (insetsController != null) {
                            // The listener writes into this flag while it is attached.
                            // hideSoftInputFromWindow is called only if the flag is still false,
                            // and then the listener is removed and the IME is hidden through the
                            // insets controller.
                            val isImeVisible = AtomicBoolean(false)
                            val insetsChangedListener = InsetsVisibilityListener(isImeVisible)
                            insetsController.addOnControllableInsetsChangedListener(insetsChangedListener)
                            if (!isImeVisible.get() && hostView != null) {
                                (hostView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                    hostView.windowToken,
                                    0
                                )
                            }
                            insetsController.removeOnControllableInsetsChangedListener(
                                insetsChangedListener
                            )
                            insetsController.hide(WindowInsets.Type.ime())
                        } else {
                            // Without an insets controller, the keyboard is hidden with
                            // focusView's window token, and nothing happens if there is no focus
                            // view.
                            val focusedView = softKeyboard.focusView
                            if (focusedView != null) {
                                (focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                    focusedView.windowToken,
                                    0
                                )
                            }
                        }
                    }
                }
                if (pendingShow == false) {
                    ((inputManager.imm as Lazy<*>).value as InputMethodManager).restartInput(inputManager.view as View)
                }
            }

            25 -> (target as ViewCounter).count--
            26 -> (target as TextureRenderer).run {
                val currentSurface = surface
                // Each listener's player is detached from the surface before release, so no player
                // is left rendering into a released surface.
                if (currentSurface != null) {
                    for (listener in listeners)
                        listener.player.setVideoSurface(null)
                }
                surfaceTexture?.release()
                currentSurface?.release()
                // Both references are nulled after release, so running this again releases nothing
                // twice.
                surfaceTexture = null
                surface = null
            }

            27 -> {     // enables the locales metadata service once, copying stored locales first
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 33 only the synced flag is set.
                if (sdkInt >= 33) {
                    target as Context
                    val cls = ComponentName(
                        target,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED, so this work runs only until the
                    // service has been enabled at the end of this block.
                    if (target.packageManager.getComponentEnabledSetting(cls) != 1) {
                        val appLocales: AppLocaleList
                        if (sdkInt >= 33) {
                            var lm: Any? = null
                            // Cleared weak references are skipped, and the first delegate with a
                            // non-null context supplies the "locale" system service.
                            val it = WeakIterator(LocaleRegistry.activeDelegates)
                            while (it.hasNext()) {
                                val next =
                                    (it.next() as WeakReference<*>).get() as LocaleRegistry? ?: continue
                                val context = (next as LocaleAware).context
                                if (context != null) {
                                    lm = context.getSystemService("locale")
                                    break
                                }
                            }
                            // When no delegate has a context, the app locales count as empty.
                            appLocales = if (lm != null) {
                                val localeList = LocaleManagerCalls.getApplicationLocales(lm)
                                AppLocaleList(PlatformLocaleList(localeList))
                            } else {
                                AppLocaleList.EMPTY
                            }
                        } else {
                            appLocales = LocaleRegistry.requestedLocales ?: AppLocaleList.EMPTY
                        }
                        // Stored language tags are applied only when no app locales are set, so
                        // existing platform settings are never overwritten.
                        if (appLocales.impl.locales.isEmpty()) {
                            val languageTags = LocaleStorage.readLocales(target)
                            val lm = target.getSystemService("locale")
                            if (lm != null) {
                                LocaleManagerCalls.setApplicationLocales(lm, LocaleTagCompat.forLanguageTags(languageTags))
                            }
                        }
                        // The arguments are the enabled state and DONT_KILL_APP, so enabling the
                        // component does not stop the running process.
                        target.packageManager.setComponentEnabledSetting(cls, 1, 1)
                    }
                }
                LocaleRegistry.localesSynced = true
            }

            28 -> (target as SideSheetTask).run {
                // Clearing posted lets the task be posted again from within the next steps.
                posted = false
                val sheet = behavior as SideSheetBehavior<*>
                val dragHelper = sheet.i
                // A settling drag helper keeps settling toward targetState; otherwise, when h
                // equals 2, targetState is passed to r.
                if (dragHelper != null && dragHelper.isSettling()) {
                    continueSettling(targetState)
                } else if (sheet.h == 2) {
                    sheet.r(targetState)
                }
            }

            else -> (target as StateController).setActive(true)
        }
    }

    /**
     * Counts down remaining under the target's lock, and once done is set, nothing happens. A
     * count above zero waits for more calls, exactly zero completes the target, and below zero
     * stores an IllegalStateException as its error. For example, remaining 2 completes on the
     * second call.
     */
    private fun countDown() {
        target as SingerRecordStrategy
        synchronized(target.lock) {
            if (!target.done) {
                val countdown = --target.remaining
                if (countdown > 0L) {
                    return
                }
                if (countdown < 0L) {
                    val error = IllegalStateException()
                    synchronized(target.lock) {
                        target.error = error
                    }
                    return
                }
                target.complete()
                return
            }
        }
    }
}
