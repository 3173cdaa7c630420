/*
 * Suspension frame for MusicLibraryManager.downloadVideo, with a MusicItem slot. Resuming saves
 * the value, ORs the sign bit into label, and returns downloadVideo's result for a null item and
 * this frame unchanged.
 */
package app.main;

import org.bridera.beltara.models.music.MusicItem;

import aa.c_2;

public final class MusicItemContinuation3 extends c_2 {
    public MusicItem L$0;
    public Object result;
    public int label;
    public final MusicLibraryManager this$0;

    public MusicItemContinuation3(MusicLibraryManager musicLibraryManager, c_2 continuation) {
        super(continuation);
        this.this$0 = musicLibraryManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadVideo(null, this);
    }
}
