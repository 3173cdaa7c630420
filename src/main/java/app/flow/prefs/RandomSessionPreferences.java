package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class RandomSessionPreferences extends CoroutineInvoker implements ProfileDataSource {
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final r2.e_2 randomSessionKey = U7.A0_2.Q("r_r_c_j");

    public RandomSessionPreferences(n2.h_2 session) {
        super(session);
    }
}
