/*
 * Calls MusicRepositoryImpl.downloadFilesSkippingCovers(this) whenever invokeSuspend runs. The
 * result is returned without wrapping, and iterator is never touched here.
 */
package app.repository;

import java.util.Iterator;

public final class IteratorGroupContinuation extends aa.c_2 {
    public Iterator iterator;
    public int label;
    public final MusicRepositoryImpl owner;
    public Object result;

    public IteratorGroupContinuation(MusicRepositoryImpl musicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // ORing in Integer.MIN_VALUE is idempotent, so a label that is already negative stays the
        // same.
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadFilesSkippingCovers(this);
    }
}
