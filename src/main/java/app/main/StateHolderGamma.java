package app.main;

import app.flow.MutableStateFlow2;
import app.flow.ReadOnlyStateFlow;
import app.flow.StateFlowFactory;

public final class StateHolderGamma implements StateHolderGammaContract {

    public final MutableStateFlow2 stateFlow;

    /**
     * Read-only view over stateFlow, which starts at GammaState.INITIAL.
     */
    public final ReadOnlyStateFlow state;

    public StateHolderGamma() {
        MutableStateFlow2 MutableStateFlow = StateFlowFactory.create(GammaState.INITIAL);
        this.stateFlow = MutableStateFlow;
        this.state = new ReadOnlyStateFlow(MutableStateFlow);
    }
}
