/*
 * Suspension frame for MusicLibraryManager.handleEntry, with a String slot and a LibraryEntry
 * slot. Resuming stores the value, sets label's sign bit, and returns handleEntry's result for
 * three nulls unwrapped.
 */
package app.main;

import aa.c_2;

public final class HandleContinuation extends c_2 {
    public String L$0;
    public LibraryEntry L$1;
    public Object result;
    public int label;
    public final MusicLibraryManager this$0;

    public HandleContinuation(MusicLibraryManager musicLibraryManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicLibraryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleEntry(null, null, null, this);
    }
}
