/*
 * Suspension frame for MappingCollector.emit. On resumption it stores the value, ORs the sign bit
 * into label, and returns emit's result for a null value unchanged, suspension marker included.
 */
package app.main;

import Y9.a_2;
import aa.c_2;
import app.flow.MappingCollector;

public final class LimitedEventsFilter extends c_2 {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public LimitedEventsFilter(MappingCollector mappingCollector, a_2 continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
