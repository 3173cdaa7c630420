/*
 * Wraps a v9.f_2 downstream so that onNext and the terminal signals reach it one at a time, even
 * when they are called from several threads. The AtomicInteger itself counts signals in flight:
 * onNext delivers only if it moves the count from 0 to 1, and a terminal signal that arrives
 * during that delivery is sent afterwards by the same onNext. Requests made before the upstream
 * subscription exists are added up in wip and forwarded once it is set.
 */
package reactive.operators.subscribers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcurrentSubscriber extends AtomicInteger implements v9.f_2, uc.b_2 {
    public final v9.f_2 downstream;
    public final O9.b_2 errors;
    /**
     * Requested amount waiting for pendingSubscription; it drops back to 0 each time it is
     * forwarded.
     */
    public final AtomicLong wip;
    public final AtomicReference pendingSubscription;
    public final AtomicBoolean cancelled;
    public volatile boolean terminated;

    public ConcurrentSubscriber(v9.f_2 downstream) {
        this.downstream = downstream;
        this.errors = new O9.b_2();
        this.wip = new AtomicLong();
        this.pendingSubscription = new AtomicReference<>();
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public final void c(Object obj) {
        // A non-zero count means a delivery or a terminal signal is already under way, so this
        // item is dropped.
        if (get() == 0 && compareAndSet(0, 1)) {
            v9.f_2 flowableSubscriber = this.downstream;
            flowableSubscriber.c(obj);
            // Non-zero after the decrement means onComplete or onError ran while downstream.c was
            // executing, so the terminal signal is sent here instead.
            if (decrementAndGet() != 0) {
                O9.b_2 atomicThrowable = this.errors;
                atomicThrowable.getClass();
                Throwable terminate = O9.d_2.b(atomicThrowable);
                if (terminate != null) {
                    flowableSubscriber.onError(terminate);
                } else {
                    flowableSubscriber.onComplete();
                }
            }
        }
    }

    @Override
    public final void cancel() {
        if (!this.terminated) {
            N9.f_2.a(this.pendingSubscription);
        }
    }

    @Override
    public final void e(long n) {
        // Zero or negative amounts cancel and fail the stream, e.g. e(0) ends in an
        // IllegalArgumentException sent through onError.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException(Vc.a_2.m(n,
                    "§3.9 violated: positive request amount required but it was ")));
            return;
        }
        AtomicReference atomicReference = this.pendingSubscription;
        AtomicLong atomicLong = this.wip;
        uc.b_2 subscription = (uc.b_2) atomicReference.get();
        if (subscription != null) {
            subscription.e(n);
        } else if (N9.f_2.c(n)) {
            S5.a_2.f(atomicLong, n);
            uc.b_2 subscription2 = (uc.b_2) atomicReference.get();
            if (subscription2 != null) {
                long andSet = atomicLong.getAndSet(0);
                if (andSet != 0) {
                    subscription2.e(andSet);
                }
            }
        }
    }

    @Override
    public final void f(uc.b_2 subscription) {
        if (this.cancelled.compareAndSet(false, true)) {
            // Downstream is told first, so its requests reach e and are kept in wip until the
            // subscription is set.
            this.downstream.f(this);
            AtomicReference atomicReference = this.pendingSubscription;
            AtomicLong atomicLong = this.wip;
            if (N9.f_2.b(atomicReference, subscription)) {
                long andSet = atomicLong.getAndSet(0);
                if (andSet != 0) {
                    subscription.e(andSet);
                }
            }
        } else {
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public final void onComplete() {
        this.terminated = true;
        v9.f_2 flowableSubscriber = this.downstream;
        O9.b_2 atomicThrowable = this.errors;
        // Zero means no onNext is delivering, so the signal goes out now; otherwise the running
        // onNext sends it after its decrement.
        if (getAndIncrement() == 0) {
            atomicThrowable.getClass();
            Throwable terminate = O9.d_2.b(atomicThrowable);
            if (terminate != null) {
                flowableSubscriber.onError(terminate);
            } else {
                flowableSubscriber.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.terminated = true;
        v9.f_2 flowableSubscriber = this.downstream;
        O9.b_2 atomicThrowable = this.errors;
        atomicThrowable.getClass();
        // An error that O9.d_2.a refuses to record goes to W4.g_2.j0 instead of downstream.
        if (!O9.d_2.a(atomicThrowable, th)) {
            W4.g_2.j0(th);
        } else if (getAndIncrement() == 0) {
            flowableSubscriber.onError(O9.d_2.b(atomicThrowable));
        }
    }
}
