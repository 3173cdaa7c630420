package app.flow.prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class SessionSaveContinuation extends ContinuationImpl {
    /**
     * These fields keep what editBoolean needs after resuming, since it is re-entered with null,
     * null and false.
     */
    public DataStore L$0;
    public Preferences.Key L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final CoroutineInvoker this$0;

    public SessionSaveContinuation(CoroutineInvoker coroutineInvoker, Continuation continuation) {
        super(continuation);
        this.this$0 = coroutineInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so editBoolean reads its saved fields instead of its
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.editBoolean(null, null, false, this);
    }
}
