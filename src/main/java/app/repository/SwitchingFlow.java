/*
 * Collects an Fb.x0_2 source through a wrapper around the caller's collector, with kind picking
 * the wrapper. Kinds 0 and 1 use Fb.Z_2 with codes 22 and 26, kinds 2 to 5 use
 * StateFilterCollector with codes 5, 8, 10 and 12, and any other kind uses StateFilterCollector
 * with 13. Each branch returns Unit.a when collection finishes without suspending and passes the
 * COROUTINE_SUSPENDED marker up otherwise.
 */
package app.repository;

import kotlin.Unit;

import app.main.StateFilterCollector;

public final class SwitchingFlow implements Fb.i_2 {
    /**
     * Fixed at construction and read on each collect; for example, 4 gives
     * StateFilterCollector(flowCollector, 10).
     */
    public final int kind;
    /**
     * Shared by every collect call; each call makes a new wrapper but collects this same source.
     */
    public final Fb.x0_2 source;

    public SwitchingFlow(Fb.x0_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object collect(Fb.j_2 flowCollector, Y9.a_2 continuation) {
        switch (this.kind) {
            case 0:
                // A finished return value is not forwarded: anything other than the marker becomes
                // Unit.a, so callers see only Unit.a or the marker.
                Object collect = this.source.collect(new Fb.Z_2(flowCollector, 22), continuation);
                if (collect != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect;
            case 1:
                Object collect2 = this.source.collect(new Fb.Z_2(flowCollector, 26), continuation);
                if (collect2 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect2;
            case 2:
                Object collect3 = this.source.collect(new StateFilterCollector(flowCollector, 5), continuation);
                if (collect3 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect3;
            case 3:
                Object collect4 = this.source.collect(new StateFilterCollector(flowCollector, 8), continuation);
                if (collect4 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect4;
            case 4:
                Object collect5 = this.source.collect(new StateFilterCollector(flowCollector, 10), continuation);
                if (collect5 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect5;
            case 5:
                Object collect6 = this.source.collect(new StateFilterCollector(flowCollector, 12), continuation);
                if (collect6 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect6;
            // Covers kind 6 and above as well as negative kinds, all with code 13.
            default:
                Object collect7 = this.source.collect(new StateFilterCollector(flowCollector, 13), continuation);
                if (collect7 != Z9.a_2.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return collect7;
        }
    }
}
