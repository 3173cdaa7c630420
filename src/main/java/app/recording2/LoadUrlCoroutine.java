/*
 * Coroutine body, written as a SuspendLambda, that starts playback of the currently selected
 * record. invoke uses create to build a fresh instance for the given continuation and runs
 * invokeSuspend on it, so each call gets its own object. The body reads selectedRecordState and,
 * only when the record and its URL are both non-null, asks the AudioRecordController to play that
 * URL with two PlaybackStateAction callbacks. It returns Unit either way.
 */
package app.recording2;

import app.main.AudioRecordController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.bridera.beltara.models.audiorecord.RecordFile;

public final class LoadUrlCoroutine extends SuspendLambda implements Function2 {
    public final RecordCreateViewModel owner;

    public LoadUrlCoroutine(RecordCreateViewModel owner, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadUrlCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadUrlCoroutine) this.create(
                (CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        U7.A0_2.T(obj);
        RecordCreateViewModel owner = this.owner;
        RecordFile record = (RecordFile) owner.selectedRecordState.getValue();
        if(record != null) {
            String url = record.getUrl__PG6tAA();
            if(url != null) {
                // Kind 0 marks the pending item PLAYING and kind 1 marks it STOPPED, as
                // PlaybackStateAction shows.
                final PlaybackStateAction onStart = new PlaybackStateAction(owner, 0);
                final PlaybackStateAction onStop = new PlaybackStateAction(owner, 1);
                ((AudioRecordController) owner.audioRecordInteractor).playRecord(url, onStart, onStop);
            }
        }
        return Unit.INSTANCE;
    }
}
