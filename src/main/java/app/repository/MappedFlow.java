package app.repository;

/**
 * kind selects the Fb.Z_2 mode wrapped around the downstream collector.
 */
public final class MappedFlow implements Fb.i_2 {
    public final int kind;
    public final Fb.z0_2 source;

    public MappedFlow(Fb.z0_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    // The source never completes, so collecting always ends suspended.
    @Override
    public final Object collect(Fb.j_2 flowCollector, Y9.a_2 continuation) {
        switch (this.kind) {
            case 0:
                this.source.collect(new Fb.Z_2(flowCollector, 21), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
            // Every kind other than 0 takes this branch, negatives included.
            default:
                this.source.collect(new Fb.Z_2(flowCollector, 23), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
        }
    }
}
