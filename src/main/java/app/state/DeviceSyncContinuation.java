/*
 * Holds a suspended BannerEventTracker.trackOnboarding call: its step counter, resumed value and a
 * key string. It resumes by calling trackOnboarding with a null first argument and itself.
 */
package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSyncContinuation extends ContinuationImpl {
    public final BannerEventTracker owner;
    public int state;
    public Object result;

    public DeviceSyncContinuation(BannerEventTracker bannerEventTracker, Continuation<Object> completion) {
        super(completion);
        this.owner = bannerEventTracker;
    }

    public String key;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return owner.trackOnboarding(null, this);
    }
}
