package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class PlayerEventPreferences extends CoroutineInvoker implements PlayerEventSource {
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final r2.e_2 playerEventDefault = U7.A0_2.l("p_e_d");

    public PlayerEventPreferences(n2.h_2 session) {
        super(session);
    }
}
