/*
 * Keeps the state of a suspended LyricsRemoteSource.generateLyrics call and re-enters it with
 * itself once the awaited work hands back a value.
 */
package app.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GenerateLyricsContinuation extends ContinuationImpl {
    public final LyricsRemoteSource source;
    public Object result;
    public int label;

    public GenerateLyricsContinuation(LyricsRemoteSource lyricsRemoteSource, ContinuationImpl continuation) {
        super(continuation);
        this.source = lyricsRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks the resume, leaving the state index in the lower bits.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever generateLyrics gives, suspended or not, without wrapping it in Result.
        return this.source.generateLyrics(null, this);
    }
}
