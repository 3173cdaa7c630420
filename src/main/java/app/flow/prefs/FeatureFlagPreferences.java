package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class FeatureFlagPreferences extends CoroutineInvoker implements BannerItem {
    /**
     * All five keys are created once at class load and shared by every instance.
     */
    public static final r2.e_2 overlayFeatureFlag= U7.A0_2.l("o_l_f_f");
    public static final r2.e_2 titlePlayerFeatureFlag= U7.A0_2.l("t_p_f_f");
    public static final r2.e_2 titleExperimentHeaderFeatureFlag= U7.A0_2.l("t_e_h_s_v_f_f");
    public static final r2.e_2 contentFeatureFlag=  U7.A0_2.l("c_f_f");
    public static final r2.e_2 contentExperimentFeatureFlag=  U7.A0_2.l("c_e_f_f");

    public FeatureFlagPreferences(n2.h_2 session) {
        super(session);
    }
}
