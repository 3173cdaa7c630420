/*
 * A suspending edit block that sets one preference key to a captured value, or removes the key
 * when that value is null. invoke builds a fresh copy through create, which carries over the
 * value, store and key and keeps the MutablePreferences argument in result. It then runs
 * invokeSuspend at once, which finishes without suspending and returns Unit.
 */
package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences passed to create, which invokeSuspend casts back before it
     * edits.
     */
    public Object result;
    public final Object value;
    public final DataStore session;
    public final Preferences.Key key;

    public SessionSaveAction(Continuation object, Object obj, DataStore dataStore, Preferences.Key preferencesKey) {
        // Arity 2 matches Function2: the preferences to edit and the continuation.
        super(2, object);
        this.value = obj;
        this.session = dataStore;
        this.key = preferencesKey;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        DataStore dataStore = this.session;
        Preferences.Key preferencesKey = this.key;
        SessionSaveAction action = new SessionSaveAction(continuation, this.value, dataStore, preferencesKey);
        action.result = object;
        return action;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // The first argument must be an MutablePreferences; any other type throws ClassCastException here.
        SessionSaveAction action = (SessionSaveAction) create((MutablePreferences) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        return action.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this block was resumed with a failure, before any key is touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Preferences.Key preferencesKey = this.key;
        Object value = this.value;
        // A null value removes the key instead of storing it
        if (value != null) {
            // The value is set through a raw key. For example, 3 under an int key stores 3, but
            // nothing here checks that the value's type matches the key.
            mutablePreferences.set(preferencesKey, value);
        } else {
            mutablePreferences.remove(preferencesKey);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
