/*
 * Sends one request for MusicDetailViewModel as a two-argument suspend lambda; invoke makes a
 * fresh copy through create and runs invokeSuspend with Unit.
 */
package app.music;

import app.requests.RequestSender;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendRequestStep extends SuspendLambda implements Function2 {
    public final MusicDetailViewModel viewModel;

    public SendRequestStep(MusicDetailViewModel musicDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = musicDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendRequestStep(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendRequestStep) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here. Otherwise sendRequest is called with musicId on
        // copyText, which must be a RequestSender at runtime or the cast throws, and the body
        // returns Unit without suspending.
        ResultKt.throwOnFailure(obj);
        ((RequestSender) this.viewModel.copyText).sendRequest(this.viewModel.musicId);
        return kotlin.Unit.INSTANCE;
    }
}
