/*
 * Base stage between an upstream subscription and a C9.a_2 downstream: it passes requests and
 * cancellation up, sends clear and isEmpty to the upstream's queue view, and relays terminal
 * signals down. The done flag lets only the first onComplete or onError reach downstream; any
 * later error goes to W4.g_2.j0 instead.
 */
package reactive.operators.subscribers;

public abstract class BasicFuseableSubscriber implements C9.a_2, C9.d_2 {

    public final C9.a_2 downstream;
    public boolean done;
    public uc.b_2 upstream;
    public C9.d_2 queueSubscription;
    public int sourceMode;

    public BasicFuseableSubscriber(C9.a_2 downstream) {
        this.downstream = downstream;
    }

    /**
     * Reports the failure to d1.f_2.Z and cancels upstream first, so no more items arrive, then
     * sends the error through onError and its done check.
     */
    public final void fail(Throwable e) {
        d1.f_2.Z(e);
        upstream.cancel();
        onError(e);
    }


    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final void clear() {
        queueSubscription.clear();
    }

    @Override
    public final void e(long n) {
        upstream.e(n);
    }

    @Override
    public final void f(uc.b_2 subscription) {
        // Only a subscription that N9.f_2.d accepts is stored and announced downstream.
        if (N9.f_2.d(this.upstream, subscription)) {
            this.upstream = subscription;
            // queueSubscription stays null when upstream offers no queue view, and g then refuses
            // fusion.
            if (subscription instanceof C9.d_2) {
                this.queueSubscription = (C9.d_2) subscription;
            }
            downstream.f(this);
        }
    }

    @Override
    public int g(int mode) {
        int establishedMode;

        C9.c_2 queueSubscription = this.queueSubscription;
        // bit 4 of the requested mode forbids fusing through this stage
        if (queueSubscription == null || (mode & 4) != 0) {
            return 0;
        }
        establishedMode = queueSubscription.g(mode);
        // A refusal (0) leaves the earlier sourceMode untouched.
        if (establishedMode != 0) {
            this.sourceMode = establishedMode;
        }
        return establishedMode;
    }

    @Override
    public final boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        if (done) {
            W4.g_2.j0(th);
            return;
        }
        done = true;
        downstream.onError(th);
    }
}
