/*
 * Installs tap detection for a pointer input scope. Each invocation calls
 * PointerDetector.detectTapGestures with a new ItemSyncController built from the captured focus
 * owner, pointer state and tap callback, plus a numeric tag taken from $variant. If the detector
 * returns the COROUTINE_SUSPENDED marker, that marker is passed straight back so the coroutine
 * machinery can resume later; any other result is replaced by Unit.
 */
package app.pelririx;

import app.dispatch.PointerDetector;

import focus.FocusCallback;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import pointer.PointerState;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int $variant;
    public final FocusCallback $owner;
    public final PointerState $pointerState;
    public final Function0 $onTap;

    /**
     * $variant changes only the tag given to ItemSyncController. The values 0 to 3 are passed as
     * they are, and every other value, including negative ones, is passed as 4.
     */
    public PointerGestureHandler(FocusCallback focusCallback, PointerState pointerState, Function0 function0, int i) {
        this.$variant = i;
        this.$owner = focusCallback;
        this.$pointerState = pointerState;
        this.$onTap = function0;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation2) {
        int i = this.$variant;
        PointerGestureHandler pointerGestureHandler = this;
        switch (i) {
            case 0:
                Object tapGestures = PointerDetector.detectTapGestures(pointerInputScope, null, new ItemSyncController(pointerGestureHandler.$owner, pointerGestureHandler.$pointerState, pointerGestureHandler.$onTap, 0), continuation2, 7);
                // Returning the suspended marker as it is tells the caller this call has not
                // finished; once detection completes, the caller sees Unit instead of the
                // detector's own result.
                return tapGestures == CoroutineSingletons.COROUTINE_SUSPENDED ? tapGestures : Unit.INSTANCE;
            case 1:
                Object tapGestures2 = PointerDetector.detectTapGestures(pointerInputScope, null, new ItemSyncController(pointerGestureHandler.$owner, pointerGestureHandler.$pointerState, pointerGestureHandler.$onTap, 1), continuation2, 7);
                return tapGestures2 == CoroutineSingletons.COROUTINE_SUSPENDED ? tapGestures2 : Unit.INSTANCE;
            case 2:
                Object tapGestures3 = PointerDetector.detectTapGestures(pointerInputScope, null, new ItemSyncController(pointerGestureHandler.$owner, pointerGestureHandler.$pointerState, pointerGestureHandler.$onTap, 2), continuation2, 7);
                return tapGestures3 == CoroutineSingletons.COROUTINE_SUSPENDED ? tapGestures3 : Unit.INSTANCE;
            case 3:
                Object tapGestures4 = PointerDetector.detectTapGestures(pointerInputScope, null, new ItemSyncController(pointerGestureHandler.$owner, pointerGestureHandler.$pointerState, pointerGestureHandler.$onTap, 3), continuation2, 7);
                return tapGestures4 == CoroutineSingletons.COROUTINE_SUSPENDED ? tapGestures4 : Unit.INSTANCE;
            default:
                // Catches every variant outside 0 to 3; for example, variant 9 builds an
                // ItemSyncController tagged 4.
                Object tapGestures5 = PointerDetector.detectTapGestures(pointerInputScope, null, new ItemSyncController(pointerGestureHandler.$owner, pointerGestureHandler.$pointerState, pointerGestureHandler.$onTap, 4), continuation2, 7);
                return tapGestures5 == CoroutineSingletons.COROUTINE_SUSPENDED ? tapGestures5 : Unit.INSTANCE;
        }
    }
}
