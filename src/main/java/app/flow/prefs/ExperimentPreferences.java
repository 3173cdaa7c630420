package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class ExperimentPreferences extends CoroutineInvoker implements SideEffectContinuation {
    static {
        // Runs once when the class is loaded, before any instance exists.
        U7.A0_2.I("b_e_t");
        U7.A0_2.I("r_s_t");
    }

    public ExperimentPreferences(n2.h_2 session) {
        super(session);
    }
}
