/*
 * Subscriber that hands each item to a consumer given by the caller, and keeps its own
 * subscription in the AtomicReference it extends. Storing N9.f_2.CANCELLED there marks the end:
 * after cancellation or a terminal signal, later items are ignored and later errors go to
 * W4.g_2.j0.
 */
package reactive.operators.subscribers;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber
        extends AtomicReference
        implements v9.f_2, uc.b_2, x9.b_2{


    public final Cc.d_2 onNextConsumer;
    public final j8.d_2 onErrorConsumer;
    public final u9.c_2 onCompleteAction;
    public final F9.K_2 onSubscribeConsumer;

    /**
     * Only the item consumer comes from the caller; the error, completion and subscribe handlers
     * are the fixed defaults B9.d_2.e, B9.d_2.c and F9.K_2.INSTANCE.
     */
    public LambdaSubscriber(Cc.d_2 consumer) {

        j8.d_2 defaultOnError = B9.d_2.e;
        u9.c_2 defaultOnComplete = B9.d_2.c;
        F9.K_2 instance = F9.K_2.INSTANCE;
        this.onNextConsumer = consumer;
        this.onErrorConsumer = defaultOnError;
        this.onCompleteAction = defaultOnComplete;
        this.onSubscribeConsumer = instance;
    }

    @Override
    public final void b() {
        N9.f_2.a(this);
    }

    @Override
    public final void c(Object obj) {
        if (get() != N9.f_2.CANCELLED) {
            try {
                onNextConsumer.accept(obj);
            } catch (Throwable th) {
                d1.f_2.Z(th);
                ((uc.b_2) get()).cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void cancel() {
        N9.f_2.a(this);
    }

    @Override
    public final void e(long n) {
        ((uc.b_2) get()).e(n);
    }

    @Override
    public final void f(uc.b_2 subscription) {
        // onSubscribeConsumer runs only when N9.f_2.b has stored the subscription.
        if (N9.f_2.b(this, subscription)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                d1.f_2.Z(th);
                subscription.cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (get() != N9.f_2.CANCELLED) {
            // The marker is stored before the handler runs, so a signal that arrives during or
            // after it is ignored.
            lazySet(N9.f_2.CANCELLED);
            try {
                onCompleteAction.getClass();
            } catch (Throwable th) {
                d1.f_2.Z(th);
                W4.g_2.j0(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() != N9.f_2.CANCELLED) {
            lazySet(N9.f_2.CANCELLED);
            try {
                onErrorConsumer.accept(th);
            } catch (Throwable th2) {
                d1.f_2.Z(th2);
                // If the error handler itself throws, both throwables are wrapped together in
                // y9.b_2.
                W4.g_2.j0(new y9.b_2(th, th2));
            }
        } else {

            W4.g_2.j0(th);
        }
    }

}
