/*
 * Adapts a MappedFlow into a Flow that routes each value through a TransformCollector wrapping the
 * downstream collector. The int given at construction selects which of two collector variants is
 * used.
 */
package app.emit;

import app.flow.TransformCollector;

import app.repository.MappedFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    public final int mode;
    public final MappedFlow source;

    public SwitchingFlow(MappedFlow mappedFlow, int i) {
        this.mode = i;
        this.source = mappedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Mode 0 selects variant 24, and every other value, including negatives, falls to variant
        // 25.
        switch (this.mode) {
            case 0:
                Object result = this.source.collect(new TransformCollector(flowCollector, 24), continuation);
                // A COROUTINE_SUSPENDED marker is passed up unchanged so the caller suspends too;
                // any other completion returns Unit, discarding whatever the source's collect
                // returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object defaultResult = this.source.collect(new TransformCollector(flowCollector, 25), continuation);
                return defaultResult == CoroutineSingletons.COROUTINE_SUSPENDED ? defaultResult : Unit.INSTANCE;
        }
    }
}
