/*
 * Holds a left and a right screen state, each starting at IdleState, plus a nullable pending
 * action exposed read-only. leftFlow and rightFlow wrap each state in MappedFlow and
 * SwitchingFlow. applyUpdate writes a Tracked transition into whichever state flow the caller
 * passes, then resets the pending action.
 */
package app.emit

import app.flow.model.IdleState
import app.flow.model.ScreenKind
import app.flow.model.ScreenSpec
import app.flow.model.Tracked
import app.flow.model.State
import app.flow.model.StateHandlerApi
import app.repository.MappedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StateHandlerImpl : StateHandlerApi, ScreenSpec {
    val leftState: MutableStateFlow<State> = MutableStateFlow(IdleState)
    val rightState: MutableStateFlow<State> = MutableStateFlow(IdleState)
    val leftFlow = SwitchingFlow(MappedFlow(leftState, 1), 0)
    val rightFlow = SwitchingFlow(MappedFlow(rightState, 1), 1)
    private val _pendingAction: MutableStateFlow<Any?> = MutableStateFlow(null)
    val pendingAction = _pendingAction.asStateFlow()

    // Starts a transition from idle or retargets the running one, then clears the pending action.
    fun applyUpdate(flow: MutableStateFlow<State>, screen: ScreenKind): Tracked {
        // From idle both fields take the new screen, while a running Tracked keeps its prevScreen.
        // For example, applyUpdate(X) then applyUpdate(Y) gives Tracked(X, X) and then Tracked(X,
        // Y). The when has no else, so a new State subtype needs a branch here.
        val transition = when (val current = flow.value) {
            is Tracked -> Tracked(current.prevScreen, screen)
            IdleState -> Tracked(screen, screen)
        }
        flow.value = transition
        _pendingAction.value = null
        return transition
    }
}
