/*
 * A zero-argument function holding three captured objects and a class id, which on invoke runs one
 * of three bodies. Id 0 launches a ToggleCoroutine and then calls a callback, id 1 builds an
 * ItemProvider from a lazy list scope and a range, and any other id builds a ListRenderer. The
 * captured objects are stored as Object and cast inside each branch, so the types given at
 * construction must match the chosen id.
 */
package app.render;

import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScope;

import items.IntRangeItems;
import items.SingerRecordStrategy;

import runtime.MutableState2;
import runtime.StateHolder;

import lists.ItemProvider;
import lists.ItemState;
import lists.LazyListScope;
import lists.Pair2;

import rendering.ListRenderer;

import functions.QuadFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class DeferredValueProvider implements Function0 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * Always sets id 2, the default branch, storing the content state, mapper state and count
     * source in the slots that branch reads.
     */
    public DeferredValueProvider(MutableState2 contentState, MutableState2 mapperState, Function0 countSource) {
        this.$r8$classId = 2;
        this.f$0 = contentState;
        this.f$1 = mapperState;
        this.f$2 = countSource;
    }

    public DeferredValueProvider(Object first, Object second, Object third, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The class id selects which of the merged lambda bodies runs.
        switch (this.$r8$classId) {
            case 0:
                // f$0 must be the CoroutineScope, f$2 the state the coroutine flips and f$1 the
                // callback; the callback is called once launch returns, and this code does not
                // wait for the coroutine body.
                CoroutineLauncher.launch$default((CoroutineScope) this.f$0, null, new ToggleCoroutine((MutableState2) this.f$2, null), 3);
                ((Function0) this.f$1).invoke();
                return Unit.INSTANCE;
            case 1:
                LazyListScope lazyListScope = (LazyListScope) ((StateHolder) this.f$0).getValue();
                Pair2 pair2 = (Pair2) this.f$1;
                // The range is read from the state inside pair2.source at the moment of invoke, so
                // each call builds a new IntRangeItems from the current range and the scope just
                // read.
                IntRangeItems intRangeItems = new IntRangeItems((IntRange) ((SingerRecordStrategy) pair2.source.range).getValue(), lazyListScope);
                return new ItemProvider(pair2, lazyListScope, (ItemState) this.f$2, intRangeItems);
            default:
                // Both state values and the count are read at call time; invoking f$2 here means
                // each invoke may see a different count.
                return new ListRenderer((QuadFunction) ((MutableState2) this.f$0).getValue(), (Function1) ((MutableState2) this.f$1).getValue(), ((Number) ((Function0) this.f$2).invoke()).intValue());
        }
    }
}
