/*
 * Base stage between an upstream subscription and a v9.f_2 downstream: it passes requests and
 * cancellation up, sends clear and isEmpty to the upstream's queue view, and agrees a fusion mode
 * through g. The done flag lets only the first onComplete or onError reach downstream; errors that
 * come after it go to W4.g_2.j0.
 */
package reactive.operators.subscribers;

public abstract class FlowableFuseableSubscriber implements v9.f_2, C9.d_2 {

    public final v9.f_2 downstream;
    public boolean done;
    public uc.b_2 upstream;
    public C9.d_2 queueSubscription;
    public int sourceMode;

    public FlowableFuseableSubscriber(v9.f_2 downstream) {
        this.downstream = downstream;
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
            // Without a queue view, queueSubscription stays null and g refuses every fusion
            // request.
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
        // Items are only drained from this stage, so offering one is rejected.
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
