/*
 * Coroutine body that records one banner event for the proof screen, event "012_native" with
 * ScreenKind.PROOF and LoadMode.NATIVE, through the view model's bannerEventsTrackerInteractor.
 * invoke builds a fresh instance through create and runs it at once with Unit; invokeSuspend
 * finishes without suspending and returns Unit.
 */
package app.feature;

import app.compose.text.UiHelpers;
import app.continuation.Continuation;
import app.coroutineimpl.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.state.LoadMode;
import app.state.ScreenKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeProofLoader extends SuspendLambda implements Function2 {
    public final ProofViewModel this$0;

    public NativeProofLoader(ProofViewModel proofViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = proofViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create ignores its first argument and keeps only the view model, so each invoke runs on
        // its own new instance.
        return ((NativeProofLoader) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeProofLoader(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so a failed resumption never logs the event.
        ResultKt.throwOnFailure(obj);
        UiHelpers.logBannerEvent(this.this$0.bannerEventsTrackerInteractor, "012_native", ScreenKind.PROOF, LoadMode.NATIVE);
        return Unit.INSTANCE;
    }
}
