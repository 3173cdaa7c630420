/*
 * Calls MusicRepositoryImpl.deleteStaleItems with null and itself. iterator, list and stateB are
 * public slots left to other code, since this class writes only result and label.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

public final class ListProcessContinuation extends aa.c_2 {
    public Iterator iterator;
    public int label;
    public List list;
    public final MusicRepositoryImpl owner;
    public Object result;
    public Object stateB;

    public ListProcessContinuation(MusicRepositoryImpl musicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteStaleItems(null, this);
    }
}
