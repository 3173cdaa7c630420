package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class SessionPreferences extends CoroutineInvoker implements ActionSource {
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final r2.e_2 SESSIONS_COUNT = U7.A0_2.H("SESSIONS_COUNT");

    public SessionPreferences(n2.h_2 session) {
        super(session);
    }
}
