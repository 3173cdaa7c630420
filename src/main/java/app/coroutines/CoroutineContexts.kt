/*
 * Helpers for merging coroutine contexts. combineContexts adds two contexts directly unless either
 * holds a PreservedMarker, in which case it rebuilds them element by element. scopeContext merges
 * a scope's context with an added one and supplies AppDispatchers.default when no interceptor is
 * present. updateUndispatchedContext walks caller frames to find a ResumeContinuation and hands it
 * the context and value.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal object CoroutineContexts {

    fun combineContexts(context: CoroutineContext, addedContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
        // Each fold yields true as soon as any element is a PreservedMarker.
        val hasElements = context.fold(false) { acc, e -> acc || e is PreservedMarker }
        val addedHasElements = addedContext.fold(false) { acc, e -> acc || e is PreservedMarker }

        if (!hasElements && !addedHasElements) {
            return context + addedContext
        }

        // Refolding from EmptyCoroutineContext re-adds each element one at a time. The added
        // context is refolded only when it holds a marker itself.
        val left = context.fold<CoroutineContext>(EmptyCoroutineContext) { acc, e -> acc + e }
        val right = if (addedHasElements) addedContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, e -> acc + e } else addedContext

        return left + right
    }

    fun scopeContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
        val newContext = combineContexts(scope.coroutineContext, context, true)

        // The default dispatcher is appended only when the merged context has no
        // ContinuationInterceptor; one supplied by the scope or the caller is kept.
        return if (newContext != AppDispatchers.default && newContext[ContinuationInterceptor] == null) newContext + AppDispatchers.default else newContext
    }

    fun updateUndispatchedContext(cont: Continuation<*>, context: CoroutineContext, value: Any?): ResumeContinuation? {
        // Any continuation that is not a stack frame, or whose context lacks a
        // LoadNewPageContinuation element, returns null at once.
        if (cont is CoroutineStackFrame && context[LoadNewPageContinuation] != null) {
            var result: ResumeContinuation? = null
            var next: CoroutineStackFrame = cont

            // Walk up the caller frames until a boundary frame or a resumable frame is found
            while (next !is ScreenActionContinuation) {
                // The starting frame is never tested as a ResumeContinuation. The walk stops at
                // the top frame, at a ScreenActionContinuation, or at the first ResumeContinuation
                // above the start.
                next = next.callerFrame ?: break

                if (next is ResumeContinuation) {
                    result = next

                    break
                }
            }

            result?.updateContext(context, value)
            return result
        }

        return null
    }

}
