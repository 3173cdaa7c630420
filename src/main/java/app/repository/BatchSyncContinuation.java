/*
 * Keeps fields for SingerRepositoryImpl.syncSingerItems, and when invokeSuspend runs it calls that
 * method with itself as the last argument.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

public final class BatchSyncContinuation extends aa.c_2 {
    public Iterator iterator;
    public int label;
    public List list;
    public final SingerRepositoryImpl owner;
    public Object result;
    public Object stateB;
    public Object stateC;

    public BatchSyncContinuation(SingerRepositoryImpl singerRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = singerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes -2147483647.
        // syncSingerItems then gets null for its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncSingerItems(null, this);
    }
}
