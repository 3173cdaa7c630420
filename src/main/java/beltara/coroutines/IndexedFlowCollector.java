/*
 * Flow that collects its upstream through a MappingCollector wrapped around the caller's
 * collector, with the wrapper's argument picked by index. collect returns Unit.INSTANCE once
 * upstream collection finishes without suspending, and hands COROUTINE_SUSPENDED back unchanged so
 * the caller suspends along with it.
 */
package beltara.coroutines;

import app.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * index selects the MappingCollector built around flowCollector: argument 4 for 0, 9 for 1, 10 for any other
 * value.
 */
public final class IndexedFlowCollector implements Flow {
    /**
     * Fixed at construction, so every collect on one instance builds the same wrapper; for example
     * index 7 falls to the default branch like any value other than 0 and 1.
     */
    public final int index;
    public final Flow upstream;

    public IndexedFlowCollector(Flow source, int index) {
        this.index = index;
        upstream = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object suspended;
        switch (index) {
            case 0:
                Object collect = upstream.collect(new MappingCollector(flowCollector, 4), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any non-suspended result of upstream.collect is discarded in favour of Unit.
                if (collect != suspended) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = upstream.collect(new MappingCollector(flowCollector, 9), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = upstream.collect(new MappingCollector(flowCollector, 10), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect3 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
