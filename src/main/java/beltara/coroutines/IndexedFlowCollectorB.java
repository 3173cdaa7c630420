package beltara.coroutines;

import kotlin.Unit;

/**
 * index 0 builds an Fb.Z_2 with argument 1 around flowCollector. index 1 builds Fb.M_2 with 12,
 * and any other value Fb.M_2 with 13.
 */
public final class IndexedFlowCollectorB implements Fb.i_2 {
    public final int index;
    public final Fb.l upstream;

    public IndexedFlowCollectorB(Fb.l source, int index) {
        this.index = index;
        upstream = source;
    }

    @Override
    public final Object collect(Fb.j_2 flowCollector, Y9.a_2 continuation) {
        Object suspended;
        switch (index) {
            case 0:
                Object collect = upstream.collect(new Fb.Z_2(flowCollector, 1), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                // A suspended result is returned unchanged so the caller suspends too. A finished
                // collection becomes Unit.INSTANCE.
                if (collect != suspended) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = upstream.collect(new Fb.M_2(flowCollector, 12), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                if (collect2 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = upstream.collect(new Fb.M_2(flowCollector, 13), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                if (collect3 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
