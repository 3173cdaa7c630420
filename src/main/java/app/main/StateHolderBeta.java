package app.main;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolderBeta implements PlaybackController, BottomSheetActionInteractor {

    public final MutableStateFlow<Object> stateFlow;

    /**
     * Read-only view over stateFlow, which starts with the tokens sheet closed (BottomSheetClosed).
     */
    public final StateFlow<Object> state;

    public StateHolderBeta() {
        MutableStateFlow<Object> MutableStateFlow = StateFlowKt.MutableStateFlow(NoSideEffect.INSTANCE);
        this.stateFlow = MutableStateFlow;
        this.state = FlowKt.asStateFlow(MutableStateFlow);
    }

    /** The sheet's state as the generation and main screens set it: the mutable flow. */
    @Override
    public MutableStateFlow<Object> getState() {
        return stateFlow;
    }
}
