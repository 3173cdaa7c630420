/*
 * Resumes a TrackListSyncCollector.syncTracks call. Its fields are typed for two lists, a set, a
 * MusicPlayerViewModel and an iterator.
 */
package app.main;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CollectionContinuation extends continuation.Continuation2 {
   public List L$0;
   public List L$1;
   public Set L$2;
   public MusicPlayerViewModel L$3;
   public Iterator L$4;
   public Object result;
   public int label;
   public final TrackListSyncCollector this$0;

   public CollectionContinuation(TrackListSyncCollector this$0, coroutines.Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes null as the first argument, this object as the continuation, and the
      // collector bound at construction as the receiver.
      return this.this$0.syncTracks(null, this);
   }
}
