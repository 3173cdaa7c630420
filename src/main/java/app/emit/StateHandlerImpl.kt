package app.emit

import app.flow.MutableStateFlow2
import app.flow.ReadOnlyStateFlow
import app.flow.StateFlowFactory
import app.flow.model.IdleState
import app.flow.model.ScreenKind
import app.flow.model.ScreenTransition
import app.flow.model.State
import app.flow.model.StateHandlerApi
import app.repository.MappedFlow

class StateHandlerImpl : StateHandlerApi {
    val leftState: MutableStateFlow2<State> = StateFlowFactory.create(IdleState)
    val rightState: MutableStateFlow2<State> = StateFlowFactory.create(IdleState)
    val leftFlow = SwitchingFlow(MappedFlow(leftState, 1), 0)
    val rightFlow = SwitchingFlow(MappedFlow(rightState, 1), 1)
    private val _pendingAction: MutableStateFlow2<Any?> = StateFlowFactory.create(null)
    val pendingAction = ReadOnlyStateFlow(_pendingAction)

    // Starts a transition from idle or retargets the running one, then clears the pending action.
    fun applyUpdate(flow: MutableStateFlow2<State>, screen: ScreenKind): ScreenTransition {
        // The when has no else, so every State subtype needs its own branch here. A running
        // transition keeps its origin and only changes its target.
        val transition = when (val current = flow.value) {
            is ScreenTransition -> ScreenTransition(current.from, screen)
            // From idle, the start and the target are the same screen.
            IdleState -> ScreenTransition(screen, screen)
        }
        flow.updateState(null, transition)
        // This runs on every call, even when the target screen is unchanged.
        _pendingAction.value = null
        return transition
    }
}
