/*
 * Runs one suspending call, cache.sync(controller), as a two-argument coroutine body. invoke
 * builds a fresh instance through create and starts it at once. invokeSuspend is a label-driven
 * state machine: it enters once at label 0, and runs again at label 1 only if sync suspended and
 * later resumed it.
 */
package app.beltara.di

import app.items.ItemCache
import app.items.ItemSyncController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlowCollectCoroutine(
    val cache: ItemCache,
    val controller: ItemSyncController,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FlowCollectCoroutine(cache, controller, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FlowCollectCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // The label advances before sync runs, so a resume after COROUTINE_SUSPENDED lands
                // in branch 1, which only rethrows a failure carried in the result.
                label = 1
                if (cache.sync(controller, this) === suspended) return suspended
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
