package app.repository;

public final class FlowTransformer implements Fb.i_2 {
    public final int classId;
    public final Fb.m0_2 source;

    public FlowTransformer(Fb.m0_2 sharedFlow, int i) {
        this.classId = i;
        this.source = sharedFlow;
    }

    // The source's collect does not return normally, so the call is always reported as suspended.
    @Override
    public final Object collect(Fb.j_2 flowCollector, Y9.a_2 continuation) {
        // classId 0 and 1 wrap the downstream collector in ProductCheckCollector with that same
        // id. classId 2 uses Fb.Z_2 with 19, and any other value uses Fb.Z_2 with 20.
        switch (this.classId) {
            case 0:
                this.source.collect(new ProductCheckCollector(flowCollector, 0), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
            case 1:
                this.source.collect(new ProductCheckCollector(flowCollector, 1), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
            case 2:
                this.source.collect(new Fb.Z_2(flowCollector, 19), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
            default:
                this.source.collect(new Fb.Z_2(flowCollector, 20), continuation);
                return Z9.a_2.COROUTINE_SUSPENDED;
        }
    }
}
