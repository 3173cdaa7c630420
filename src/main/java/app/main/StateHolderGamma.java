package app.main;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolderGamma implements PlayerBottomSheetInteractor {

    public final MutableStateFlow<Object> stateFlow;

    /**
     * Read-only view over stateFlow, which starts at NoActionRequired.
     */
    public final StateFlow<Object> state;

    public StateHolderGamma() {
        MutableStateFlow<Object> MutableStateFlow = StateFlowKt.MutableStateFlow(NoActionRequired.INSTANCE);
        this.stateFlow = MutableStateFlow;
        this.state = FlowKt.asStateFlow(MutableStateFlow);
    }

    /** The state as the main screen's view model sets it: the mutable flow. */
    @Override
    public MutableStateFlow<Object> getState() {
        return stateFlow;
    }
}
