package app.flow.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.bridera.beltara.models.auth.Username;

public final class UsernameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UsernameFetcher this$0;

    public UsernameContinuation(UsernameFetcher usernameFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = usernameFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.getUsername(this);
        // The suspension marker must be returned as is; casting it to String below would throw
        // ClassCastException.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // Wrap the raw string result into the Username value class
        return Username.box_impl((String) value);
    }
}
