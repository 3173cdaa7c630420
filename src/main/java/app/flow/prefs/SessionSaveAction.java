package app.flow.prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionSaveAction extends aa.i_2 implements Function2 {
    public Object result;
    public final Object value;
    public final n2.h_2 session;
    public final r2.e_2 key;

    public SessionSaveAction(Y9.a_2 object, Object obj, n2.h_2 dataStore, r2.e_2 preferencesKey) {
        // The 2 matches the two parameters invoke receives.
        super(2, object);
        this.value = obj;
        this.session = dataStore;
        this.key = preferencesKey;
    }

    @Override
    public final Y9.a_2 create(Object object, Y9.a_2 continuation) {
        n2.h_2 dataStore = this.session;
        r2.e_2 preferencesKey = this.key;
        SessionSaveAction action = new SessionSaveAction(continuation, this.value, dataStore, preferencesKey);
        action.result = object;
        return action;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // The first argument must be an r2.b_2; any other type throws ClassCastException here.
        SessionSaveAction action = (SessionSaveAction) create((r2.b_2) object, (Y9.a_2) continuation);
        Unit unit = Unit.INSTANCE;
        return action.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z9.a_2 coroutineSingletons = Z9.a_2.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        // The object kept by create is cast back to edit it in place.
        r2.b_2 mutablePreferences = (r2.b_2) this.result;
        r2.e_2 preferencesKey = this.key;
        Object value = this.value;
        // A null value removes the key instead of storing it
        if (value != null) {
            mutablePreferences.e(preferencesKey, value);
        } else {
            mutablePreferences.d(preferencesKey);
        }
        // The action finishes in one step and never returns the suspension marker.
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
