/*
 * Turns a select clause's raw result into its value: a CompletedFailure rethrows its cause, and
 * any other value is returned unchanged.
 */
package app.coroutines

object OnAwaitInternalProcessResFunction : (CancellableContinuation, Any?, Any?) -> Any? {

    override fun invoke(owner: CancellableContinuation, param: Any?, result: Any?): Any? {
        if (result is CompletedFailure) {
            throw result.cause
        }

        return result
    }

}
