/*
 * Coroutine body that reads the current PlaybackState from the holder's sheet state, picks a
 * feedback effect from it and hands that effect to onResult. The choice goes through
 * PlaybackStateMapping: a state whose table entry is 1 yields AlternateEffect, and any other state
 * yields BottomSheetDismissed. It finishes without suspending.
 */
package app.music.publicity;

import app.compose.state.State2;
import app.coroutines.CoroutineScope2;
import app.coroutines.continuation.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons2;
import app.coroutines.internal.SuspendLambda2;
import app.feedback.AlternateEffect;
import app.feedback.BottomSheetDismissed;
import app.support.CommonUtils;
import app.ui4.PlaybackState;
import app.ui4.ScrollableStateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrefsCollector extends SuspendLambda2 implements Function2 {
    public final Function1 onResult;
    public final ScrollableStateHolder prefs;

    public PrefsCollector(Function1 function1, ScrollableStateHolder scrollableStateHolder, Continuation2 continuation) {
        super(2, continuation);
        this.onResult = function1;
        this.prefs = scrollableStateHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each run gets a fresh instance bound to the given continuation, while the captured
        // callback and holder are shared between copies.
        return new PrefsCollector(this.onResult, this.prefs, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        PrefsCollector prefsCollector = (PrefsCollector) create((CoroutineScope2) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned in its place.
        prefsCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons2 coroutineSingletons = CoroutineSingletons2.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before any state is read.
        CommonUtils.throwOnFailure(obj);
        PlaybackState value = (PlaybackState) ((State2) this.prefs.sheetState.currentValue).getValue();
        Object effect;
        // Example: a state with ordinal 1 reads case 1 and sends AlternateEffect; ordinal 0 reads
        // 0 and sends BottomSheetDismissed.
        switch (PlaybackStateMapping.$SwitchMap$app$ui4$PlaybackState[value.ordinal()]) {
            case 1:
                effect = AlternateEffect.INSTANCE;
                break;
            default:
                effect = BottomSheetDismissed.INSTANCE;
                break;
        }
        this.onResult.invoke(effect);
        return Unit.INSTANCE;
    }
}
