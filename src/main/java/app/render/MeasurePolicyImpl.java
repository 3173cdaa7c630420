/*
 * Implements a measure policy that hands measurement to a LayoutOwner, then reports the size it
 * returns together with a placement step built from the same child list. The same fresh map is
 * passed to measureContent and then to ViewHostLambda, so whatever measurement records in it is
 * what placement sees.
 */
package app.render;

import app.compose.lambdas.DragState;
import layout.MeasurePolicy;
import layout.MeasureResult;

import measuring.LayoutOwner;
import measuring.ToggleState;

import runtime.MutableState2;

import java.util.LinkedHashMap;
import java.util.List;

public final class MeasurePolicyImpl implements MeasurePolicy {
    public final MutableState2 densityState;
    public final LayoutOwner measurer;
    public final ToggleState constraints;
    public final MutableState2 layoutState;

    public MeasurePolicyImpl(MutableState2 densityState, LayoutOwner measurer, ToggleState constraints, MutableState2 layoutState) {
        this.densityState = densityState;
        this.measurer = measurer;
        this.constraints = constraints;
        this.layoutState = layoutState;
    }

    @Override
    public MeasureResult measure(DragState dragState, List list, long constraintValue) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.densityState.getValue();
        // measureContent returns both dimensions in one long; for example 0x0000006400000032
        // unpacks to width 100 and height 50.
        long packed = this.measurer.measureContent(constraintValue, dragState.getLayoutDirection(), this.constraints, list, linkedHashMap);
        this.layoutState.getValue();
        // Width sits in the high 32 bits, height in the low 32 bits.
        return DragState.layout(dragState, (int) (packed >> 32), (int) (packed & 4294967295L), new ViewHostLambda(this.measurer, list, linkedHashMap, 0));
    }
}
