/*
 * Runs a drag gesture's pointer-input loop as a resumable coroutine and offers DragCancelled to
 * the node's event channel when that loop ends with a CancellationException. create copies the
 * captured handlers into a fresh instance that also stores the task scope, and invoke creates that
 * instance and starts it. invokeSuspend is a two-state machine: label 0 starts runPointerInput
 * with a DragGestureHandler built from the handlers, and label 1 handles the resumed result. A
 * CancellationException is rethrown only once the scope is no longer active; exceptions of other
 * types are not caught here.
 */
package app.dispatch

import async.ResumeHandle
import continuations.SuspendBlock
import java.util.concurrent.CancellationException
import kit.Support
import kotlin.Unit
import kotlin.jvm.functions.Function2
import pointer.PointerScope
import suspension.SuspendState
import tasks.TaskBuilders
import tasks.TaskScope
import tracking.VelocityRecorder
import util.SharedUtils

/**
 * Coroutine body that runs the pointer gesture handler and, when cancelled, sends a cancel
 * event to the node's event channel.
 */
class StateCollectorCoroutine(
    layoutState: PointerScope,
    lazyState: DragNode,
    viewState: DragStartHandler,
    secondaryState: DragStopHandler,
    updater: DragDeltaHandler,
    callback: DragDeltaHandler,
    owner: VelocityRecorder,
    completion: ResumeHandle<Any?>?,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 while suspended in runPointerInput; resuming with any other
     * value throws IllegalStateException.
     */
    @JvmField var label = 0
    /**
     * Holds the TaskScope given to create; it is written back before suspending so the resumed
     * call reads the same scope.
     */
    @JvmField var scope: Any? = null
    @JvmField val layoutState: PointerScope = layoutState
    @JvmField val lazyState: DragNode = lazyState
    @JvmField val viewState: DragStartHandler = viewState
    @JvmField val secondaryState: DragStopHandler = secondaryState
    @JvmField val updater: DragDeltaHandler = updater
    @JvmField val callback: DragDeltaHandler = callback
    @JvmField val owner: VelocityRecorder = owner

    /**
     * Every start builds a new instance from the same handlers, so the instance that receives
     * invoke acts only as a template.
     */
    override fun create(value: Any?, completion: ResumeHandle<Any?>): ResumeHandle<Any?> {
        val stateCollectorCoroutine = StateCollectorCoroutine(
            this.layoutState,
            this.lazyState,
            this.viewState,
            this.secondaryState,
            this.updater,
            this.callback,
            this.owner,
            completion,
        )
        stateCollectorCoroutine.scope = value
        return stateCollectorCoroutine
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the TaskScope and p2 the completion; the new instance runs from label 0 with
        // Unit as its result.
        return (this.create(p1 as TaskScope, p2 as ResumeHandle<Any?>) as StateCollectorCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val currentLabel = this.label
        val node = this.lazyState
        val activeScope: TaskScope
        val cancellation: CancellationException
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            activeScope = this.scope as TaskScope
            cancellation = try {
                // If throwOnFailure throws a CancellationException, it takes the same cancel path
                // as a cancellation during the first run; otherwise the gesture loop has ended and
                // Unit is returned.
                Support.throwOnFailure(result)
                return Unit
            } catch (e: CancellationException) {
                e
            }
        } else {
            Support.throwOnFailure(result)
            activeScope = this.scope as TaskScope
            cancellation = try {
                val pointerScope = this.layoutState
                val dragState = node.dragState
                val onStart = this.viewState
                val onStop = this.secondaryState
                val onDelta = this.updater
                val onDeltaCallback = this.callback
                val recorder = this.owner
                // Scope and label are saved before the call, so a resume re-enters at label 1 with
                // the same scope.
                this.scope = activeScope
                this.label = 1
                val minimumDelta = GestureConstants.minimumDelta
                val ref = kotlin.jvm.internal.I_2()
                val outcome = SharedUtils.runPointerInput(
                    pointerScope,
                    DragGestureHandler(onDeltaCallback, ref, dragState, onStart, recorder, onDelta, onStop, null),
                    this,
                )
                // COROUTINE_SUSPENDED from runPointerInput is passed up unchanged; any other
                // outcome means the loop finished without suspending.
                if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                    return suspended
                }
                return Unit
            } catch (e: CancellationException) {
                e
            }
        }
        // The cancel event is offered only when the node has an events channel; a null channel
        // skips it.
        val events = node.events
        if (events != null) {
            events.offer(DragCancelled.INSTANCE)
        }
        // A cancelled scope gets the exception rethrown; while the scope is still active, the
        // cancellation ends only this gesture and Unit is returned.
        if (!TaskBuilders.isActive(activeScope)) {
            throw cancellation
        }
        return Unit
    }
}
