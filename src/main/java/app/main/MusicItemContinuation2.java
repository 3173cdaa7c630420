/*
 * Suspension frame for MusicLibraryManager.downloadAudio, with a MusicItem slot; its constructor
 * takes an a_2 caller. invokeSuspend stores the resumed value, sets label's sign bit, and returns
 * downloadAudio's result for a null item unwrapped.
 */
package app.main;

import org.bridera.beltara.models.music.MusicItem;

import Y9.a_2;
import aa.c_2;

public final class MusicItemContinuation2 extends c_2 {
    public MusicItem L$0;
    public Object result;
    public int label;
    public final MusicLibraryManager this$0;

    public MusicItemContinuation2(MusicLibraryManager musicLibraryManager, a_2 continuation) {
        super(continuation);
        this.this$0 = musicLibraryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadAudio(null, this);
    }
}
