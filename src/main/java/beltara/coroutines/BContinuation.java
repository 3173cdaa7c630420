/*
 * Resumes MusicItemRepository.getDownloadedMusicItems: invokeSuspend keeps the resumed value in
 * result and re-enters that method with this object.
 */
package beltara.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BContinuation extends ContinuationImpl {
    public final MusicItemRepository owner;
    public Object result;
    public int label;

    public BContinuation(MusicItemRepository repository, Continuation continuation) {
        super(continuation);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit; label's lower bits keep their value.
        label = label | Integer.MIN_VALUE;
        return owner.getDownloadedMusicItems(this);
    }
}
