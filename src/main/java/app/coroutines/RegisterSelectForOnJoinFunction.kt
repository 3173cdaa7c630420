/*
 * Registers a join clause of a select on a continuation, retrying on each negative tryResume
 * result. While processing, it installs a ResumeHandler with index 1; once completed, it stores
 * Unit, because a join reports only completion and never the continuation's value.
 */
package app.coroutines

import kotlinx.coroutines.selects.SelectInstance

object RegisterSelectForOnJoinFunction : (CancellableContinuation, SelectInstance<*>, Any?) -> Unit {

    override fun invoke(owner: CancellableContinuation, select: SelectInstance<*>, param: Any?) {
        while (true) {
            val state = owner.state

            if (state is ProcessingState) {
                if (owner.tryResume(state) < 0) {
                    continue
                }

                (select as SelectBuilder).handle = owner.invokeOnCompletion(onCancelling = true, handler = ResumeHandler(owner, select, 1))
            } else {
                (select as SelectBuilder).result = Unit
            }

            return
        }
    }

}
