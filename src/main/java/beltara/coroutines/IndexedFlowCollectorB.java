/*
 * Flow that collects its upstream through a wrapper built around the caller's collector, the
 * wrapper's type and argument picked by index. collect returns Unit.INSTANCE when upstream
 * collection completes without suspending, and passes COROUTINE_SUSPENDED back unchanged so the
 * caller suspends with it.
 */
package beltara.coroutines;

import app.flow.MappingCollector;
import app.flow.TransformCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * index 0 builds an TransformCollector with argument 1 around flowCollector. index 1 builds MappingCollector with 12,
 * and any other value MappingCollector with 13.
 */
public final class IndexedFlowCollectorB implements Flow {
    /**
     * Fixed at construction; 0 is the only value that uses TransformCollector, and for example
     * index 2 or -1 takes the default branch.
     */
    public final int index;
    public final Flow upstream;

    public IndexedFlowCollectorB(Flow source, int index) {
        this.index = index;
        upstream = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object suspended;
        switch (index) {
            case 0:
                Object collect = upstream.collect(new TransformCollector(flowCollector, 1), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any non-suspended result of upstream.collect is replaced by Unit.
                if (collect != suspended) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = upstream.collect(new MappingCollector(flowCollector, 12), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = upstream.collect(new MappingCollector(flowCollector, 13), continuation);
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect3 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
