package beltara.coroutines;

import kotlin.Unit;

/**
 * index selects the Fb.M_2 built around flowCollector: argument 4 for 0, 9 for 1, 10 for any other
 * value.
 */
public final class IndexedFlowCollector implements Fb.i_2 {
    public final int index;
    public final Fb.l upstream;

    public IndexedFlowCollector(Fb.l source, int index) {
        this.index = index;
        upstream = source;
    }

    @Override
    public final Object collect(Fb.j_2 flowCollector, Y9.a_2 continuation) {
        Object suspended;
        switch (index) {
            case 0:
                Object collect = upstream.collect(new Fb.M_2(flowCollector, 4), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too. Any
                // other result means collection ended and becomes Unit.INSTANCE.
                if (collect != suspended) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = upstream.collect(new Fb.M_2(flowCollector, 9), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                if (collect2 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = upstream.collect(new Fb.M_2(flowCollector, 10), continuation);
                suspended = Z9.a_2.COROUTINE_SUSPENDED;
                if (collect3 != suspended) {
                    return Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
