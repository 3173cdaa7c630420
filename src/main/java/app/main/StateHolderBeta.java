package app.main;

import app.flow.MutableStateFlow2;
import app.flow.ReadOnlyStateFlow;
import app.flow.StateFlowFactory;

public final class StateHolderBeta implements PlaybackController {

    public final MutableStateFlow2 stateFlow;

    /**
     * Read-only view over stateFlow, which starts at BetaState.INITIAL.
     */
    public final ReadOnlyStateFlow state;

    public StateHolderBeta() {
        MutableStateFlow2 MutableStateFlow = StateFlowFactory.create(BetaState.INITIAL);
        this.stateFlow = MutableStateFlow;
        this.state = new ReadOnlyStateFlow(MutableStateFlow);
    }
}
