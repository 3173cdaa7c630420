/*
 * Continuation for UsernameFetcher.getUsername. On resume it calls that method again and returns
 * either the suspension marker as it is or the resulting string boxed as a Username.
 */
package app.flow.prefs;

import org.bridera.beltara.models.auth.Username;

public final class UsernameContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final UsernameFetcher this$0;

    public UsernameContinuation(UsernameFetcher usernameFetcher, aa.c_2 continuation) {
        super(continuation);
        this.this$0 = usernameFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.getUsername(this);
        // The marker must pass through unboxed so that the caller suspends too.
        if (value == Z9.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        // Wrap the raw string result into the Username value class
        return Username.box_impl((String) value);
    }
}
