package app.state;

import aa.c_2;

/**
 * Suspension frame for BannerEventTracker.trackOnboarding, keeping key across suspensions.
 */
public final class DeviceSyncContinuation extends c_2 {
    public final BannerEventTracker owner;
    public int state;
    public Object result;

    public DeviceSyncContinuation(BannerEventTracker bannerEventTracker, c_2 completion) {
        super(completion);
        this.owner = bannerEventTracker;
    }

    public String key;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set means resume. trackOnboarding is re-entered with a null first argument.
        this.state |= 0x80000000;
        return owner.trackOnboarding(null, this);
    }
}
