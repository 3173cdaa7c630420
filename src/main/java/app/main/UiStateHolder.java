/*
 * Holds a LoginRequestStatus in a state flow that starts at INITIAL and exposes it read-only
 * through state; reset returns it to INITIAL.
 */
package app.main;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UiStateHolder implements StateHolderContract {

    public final MutableStateFlow<LoginRequestStatus> stateFlow;

    public final StateFlow<LoginRequestStatus> state;

    public UiStateHolder() {
        MutableStateFlow<LoginRequestStatus> MutableStateFlow = StateFlowKt.MutableStateFlow(LoginRequestStatus.INITIAL);
        this.stateFlow = MutableStateFlow;
        this.state = FlowKt.asStateFlow(MutableStateFlow);
    }

    public final void reset() {
        LoginRequestStatus state = LoginRequestStatus.INITIAL;
        MutableStateFlow<LoginRequestStatus> mutableStateFlow2 = this.stateFlow;
        // If the value is already INITIAL, collectors see no new emission, because a state flow
        // skips a value equal to the current one.
        mutableStateFlow2.setValue(state);
    }
}
