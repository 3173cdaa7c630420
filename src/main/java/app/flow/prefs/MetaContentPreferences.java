package app.flow.prefs;

import datasource.CoroutineInvoker;

public final class MetaContentPreferences extends CoroutineInvoker implements PurchaseRepository {
    static {
        // Runs once when the class is loaded, before any instance exists.
        U7.A0_2.Q("META_CONTENT");
        U7.A0_2.Q("LANG_CONTENT");
    }

    public MetaContentPreferences(n2.h_2 session) {
        super(session);
    }
}
