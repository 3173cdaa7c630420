/*
 * A suspend function object that emits its fixed enabled flag into the owner's loadingState; the
 * scope argument is not used.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

class SetFlagLambda(
    private val owner: ConsentInteractor,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** Emits the enabled state. */
    override suspend fun invoke(scope: CoroutineScope) = owner.loadingState.emit(enabled)
}
