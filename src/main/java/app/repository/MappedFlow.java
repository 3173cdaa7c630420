/*
 * Adapts a MutableStateFlow into a Flow: each collect call wraps the downstream collector in a
 * TransformCollector, with mode 21 when kind is 0 and mode 23 for any other kind, and collects the
 * source into it.
 */
package app.repository;

import app.flow.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind selects the TransformCollector mode wrapped around the downstream collector.
 */
public final class MappedFlow implements Flow {
    public final int kind;
    /**
     * The shared state flow read by every collector of this flow.
     */
    public final MutableStateFlow source;

    public MappedFlow(MutableStateFlow source, int i) {
        this.kind = i;
        this.source = source;
    }

    // The source never completes, so collecting always ends suspended.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Whatever source.collect returns is dropped and the COROUTINE_SUSPENDED marker is
                // returned in its place.
                this.source.collect(new TransformCollector(flowCollector, 21), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            // Every kind other than 0, negative ones such as -1 included, lands here and gets mode
            // 23.
            default:
                this.source.collect(new TransformCollector(flowCollector, 23), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
