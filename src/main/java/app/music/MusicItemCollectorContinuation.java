package app.music;

import Fb.z0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MusicItemCollectorContinuation extends ContinuationImpl {
    public z0_2 savedState;
    public Object result;
    public int label;
    public final MusicItemCollector viewModel;

    public MusicItemCollectorContinuation(MusicItemCollector musicItemCollector, Continuation continuation) {
        super(continuation);
        this.viewModel = musicItemCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value and sets label's sign bit with its lower bits intact, then
        // re-enters emit with null and this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.emit(null, this);
    }
}
