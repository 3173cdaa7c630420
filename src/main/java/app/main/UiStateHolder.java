package app.main;

import app.flow.MutableStateFlow2;
import app.flow.ReadOnlyStateFlow;
import app.flow.StateFlowFactory;

public final class UiStateHolder implements StateHolderContract {

    public final MutableStateFlow2 stateFlow;

    /**
     * Read-only view over stateFlow, so consumers can observe but never write.
     */
    public final ReadOnlyStateFlow state;

    public UiStateHolder() {
        MutableStateFlow2 MutableStateFlow = StateFlowFactory.create(UiState.INITIAL);
        this.stateFlow = MutableStateFlow;
        this.state = new ReadOnlyStateFlow(MutableStateFlow);
    }

    /**
     * Puts the state back to INITIAL, the same value the holder starts with.
     */
    public final void reset() {
        UiState state = UiState.INITIAL;
        MutableStateFlow2 mutableStateFlow2 = this.stateFlow;
        mutableStateFlow2.update(null, state);
    }
}
