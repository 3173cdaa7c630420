package app.main;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolderAlpha implements FavoritesRepository {

    public final MutableStateFlow<Object> stateFlow;

    /**
     * Read-only view over stateFlow, which starts at HomeTab.
     */
    public final StateFlow<Object> state;

    public StateHolderAlpha() {
        MutableStateFlow<Object> MutableStateFlow = StateFlowKt.MutableStateFlow(HomeTab.INSTANCE);
        this.stateFlow = MutableStateFlow;
        this.state = FlowKt.asStateFlow(MutableStateFlow);
    }

    /** The state as the main screen's view model sets it: the mutable flow. */
    @Override
    public MutableStateFlow<Object> getState() {
        return stateFlow;
    }
}
