/*
 * Coroutine body that posts a dismissal event into the view model's share state. It builds an
 * EventEffect from BottomSheetDismissed and a fresh EventPayload, then passes it to updateState on
 * mutableShareState. It never suspends and returns Unit.
 */
package app.music.publicity;

import app.coroutines.CoroutineScope2;
import app.coroutines.continuation.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons2;
import app.coroutines.internal.SuspendLambda2;
import app.feedback.BottomSheetDismissed;
import app.flow.MutableStateFlow2;
import app.support.CommonUtils;
import app.ui3.EventEffect;
import app.ui3.EventPayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEventAction extends SuspendLambda2 implements Function2 {
    public final MusicPublicityViewModel viewModel;

    public SendEventAction(MusicPublicityViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new SendEventAction(this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Returns whatever invokeSuspend returns, which is always Unit here.
        return ((SendEventAction) create((CoroutineScope2) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons2 coroutineSingletons = CoroutineSingletons2.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value before the flow is touched.
        CommonUtils.throwOnFailure(obj);
        MutableStateFlow2 mutableStateFlow2 = this.viewModel.mutableShareState;
        // A new EventPayload is made on every run, so each post carries a distinct effect object.
        EventEffect effect = new EventEffect(BottomSheetDismissed.INSTANCE, new EventPayload());
        // getClass works as a null check: a null flow throws NullPointerException here, before any
        // update.
        mutableStateFlow2.getClass();
        mutableStateFlow2.updateState(null, effect);
        return Unit.INSTANCE;
    }
}
