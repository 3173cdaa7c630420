package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class NotificationPreferences extends CoroutineInvoker implements NotificationSource {
    public static final r2.e_2 notificationPrefKey;

    static {
        U7.A0_2.H("n_t_h");
        // This final field is assigned in the static block, after the n_t_h call.
        notificationPrefKey
                = U7.A0_2.l("n_p");
    }

    public NotificationPreferences(n2.h_2 session) {
        super(session);
    }
}
