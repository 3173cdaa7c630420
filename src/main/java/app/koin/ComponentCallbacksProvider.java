/*
 * Wraps an Android ComponentCallbacks as a Kotlin Function0. When invoked, it calls one of two
 * static helpers in Koin's ComponentCallbacksExtKt on the held callbacks and returns that result.
 */
package app.koin;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ComponentCallbacksExtKt;

public final class ComponentCallbacksProvider implements Function0 {
    /**
     * Only 0 picks helper a, and every other value falls through to helper b.
     */
    public final int kind;
    public final ComponentCallbacks callbacks;

    public ComponentCallbacksProvider(ComponentCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ComponentCallbacks callbacks = this.callbacks;
        // kind selects which of the two scope accessors is invoked
        switch (kind) {
            case 0:
                return ComponentCallbacksExtKt.a(callbacks);
            // Any kind other than 0, including negative values, lands here, so b is the fallback.
            default:
                return ComponentCallbacksExtKt.b(callbacks);
        }
    }
}
