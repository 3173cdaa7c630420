/*
 * Holds the class, qualifier and function0 for a later KoinJavaComponent call and makes that call
 * only when invoke runs, so the call can be passed around as a Function0. Nothing is cached, so
 * each invoke calls again.
 */
package app.koin.lazy;

import kotlin.jvm.functions.Function0;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinGetter implements Function0 {
    public final int kind;
    public final Class clazz;
    public final Qualifier qualifier;
    public final Function0 function0;

    public KoinGetter(final Class clazz, final Qualifier qualifier, final Function0 function0, final int kind) {
        this.kind = kind;
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.function0 = function0;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects b. Every other value, negative ones included, falls through to a.
        switch (kind) {
            case 0:
                return KoinJavaComponent.b(clazz, qualifier, function0);
            default:
                return KoinJavaComponent.a(clazz, qualifier, function0);
        }
    }
}
