/*
 * Holds the suspended state of CacheBuilder.compose: the resume result, a state label, and a block
 * and two values kept across the suspension.
 */
package app.main;

import app.cache.CacheBuilder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ComposeContinuation extends ContinuationImpl {

    public final CacheBuilder builder;

    public Object result;

    public int label;

    public Function2 block;

    public Object first;

    public Object second;

    public ComposeContinuation(CacheBuilder cacheBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.builder = cacheBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume before compose is re-entered with this
        // object and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.builder.compose(null, null, null, this);
    }
}
