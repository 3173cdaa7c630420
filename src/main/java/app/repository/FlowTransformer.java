/*
 * Adapts a shared flow of PurchaseInfo into a Flow whose collect wraps the downstream collector in
 * one of four wrappers, chosen by classId, and collects the source through it. The constructor
 * fixes both the source and classId, so each instance always picks the same wrapper.
 */
package app.repository;

public final class FlowTransformer implements kotlinx.coroutines.flow.Flow<org.bridera.beltara.models.billing.PurchaseInfo> {
    /**
     * Selects the collector wrapper used in collect and never changes after construction.
     */
    public final int classId;
    public final kotlinx.coroutines.flow.SharedFlow<org.bridera.beltara.models.billing.PurchaseInfo> source;

    public FlowTransformer(kotlinx.coroutines.flow.SharedFlow<org.bridera.beltara.models.billing.PurchaseInfo> sharedFlow, int i) {
        this.classId = i;
        this.source = sharedFlow;
    }

    // The source's collect does not return normally, so the call is always reported as suspended.
    @Override
    @SuppressWarnings("unchecked")
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // A classId of 0 or 1 uses ProductCheckCollector with that same id, and 2 passes 19 to
        // TransformCollector. Any other value, negatives included, passes 20.
        switch (this.classId) {
            case 0:
                this.source.collect(new ProductCheckCollector(flowCollector, 0), continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.source.collect(new ProductCheckCollector(flowCollector, 1), continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                this.source.collect(new app.flow.TransformCollector(flowCollector, 19), continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.source.collect(new app.flow.TransformCollector(flowCollector, 20), continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
