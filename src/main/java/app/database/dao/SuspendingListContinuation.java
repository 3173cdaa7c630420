/*
 * Holds the resume state for MusicItemTransactionDao.insertItemsInTransaction as a Kotlin
 * continuation. On resumption, invokeSuspend stores the incoming result and sets the top bit of
 * label. It then calls that function again with this object, so the function continues from the
 * saved label.
 */
package app.database.dao;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingListContinuation extends ContinuationImpl {
       public SuspendingListContinuation(final MusicItemTransactionDao musicItemTransactionDao, Continuation continuation) {
           super(continuation);
           this.owner = musicItemTransactionDao;
       }
        @Override public final Object invokeSuspend(final Object result) {
            this.result = result;
            // ORing with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits that
            // hold the state number unchanged.
            final int label = this.label | (Integer.MIN_VALUE);
            this.label = label;
            return MusicItemTransactionDao.insertItemsInTransaction(owner, null,this);
        }

    public final MusicItemTransactionDao owner;
    public Object result;
    public int label;
    public List list;
    public MusicItemTransactionDao instance;
}
