package app.main;

import app.flow.MutableStateFlow2;
import app.flow.ReadOnlyStateFlow;
import app.flow.StateFlowFactory;

public final class StateHolderAlpha implements StateHolderAlphaContract {

    public final MutableStateFlow2 stateFlow;

    /**
     * Read-only view over stateFlow, which starts at AlphaState.INITIAL.
     */
    public final ReadOnlyStateFlow state;

    public StateHolderAlpha() {
        MutableStateFlow2 MutableStateFlow = StateFlowFactory.create(AlphaState.INITIAL);
        this.stateFlow = MutableStateFlow;
        this.state = new ReadOnlyStateFlow(MutableStateFlow);
    }
}
