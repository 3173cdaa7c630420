/*
 * Registers an await clause of a select on a continuation. Each negative tryResume result rereads
 * the state and retries. While the continuation is still processing, a ResumeHandler with index 0
 * is installed as the select's handle; once it has completed, the result is stored directly.
 */
package app.coroutines

import kotlinx.coroutines.selects.SelectInstance

object OnAwaitInternalRegFunction : (CancellableContinuation, SelectInstance<*>, Any?) -> Unit {

    override fun invoke(owner: CancellableContinuation, select: SelectInstance<*>, param: Any?) {
        while (true) {
            val state = owner.state

            if (state is ProcessingState) {
                if (owner.tryResume(state) < 0) {
                    continue
                }

                (select as SelectBuilder).handle = owner.invokeOnCompletion(onCancelling = true, handler = ResumeHandler(owner, select, 0))
            } else {
                // A failure stays boxed as CompletedFailure, so the result-processing function can
                // rethrow its cause; other states are unboxed first.
                val result = if (state is CompletedFailure) state else unboxState(state)
                (select as SelectBuilder).result = result
            }

            return
        }
    }

}
