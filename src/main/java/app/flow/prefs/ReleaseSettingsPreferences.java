package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class ReleaseSettingsPreferences extends CoroutineInvoker implements ReleaseSettingsSource {
    /**
     * Field initialisers and the static block run in source order, so this key is built before
     * r_u_s_f_se.
     */
    public static final r2.e_2 releaseSettingsA
            = U7.A0_2.l("r_u_s_f_sa");
    public static final r2.e_2 releaseSettingsH;
    public static final r2.e_2 releaseSettingsS;
    public static final r2.e_2 releaseSettingsBT;
    public static final r2.e_2 releaseSettingsL;

    static {
        // Runs first in the static block; its result is assigned to no field.
        U7.A0_2.l("r_u_s_f_se");
        releaseSettingsH
                = U7.A0_2.l("r_u_s_f_sh");
        releaseSettingsS
                = U7.A0_2.l("r_u_s_f_s_s");
        releaseSettingsBT
                = U7.A0_2.l("r_u_s_f_b_t_g");
        releaseSettingsL
                = U7.A0_2.l("r_u_s_f_l");
    }

    public ReleaseSettingsPreferences(n2.h_2 session) {
        super(session);
    }
}
