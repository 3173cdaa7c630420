/*
 * Carries the suspension state of RandomLyricsRepository.generateLyrics and, when resumed, calls
 * that method again with two null arguments and itself, so only result and label hold its
 * progress.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BoundaryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RandomLyricsRepository owner;

    public BoundaryContinuation(RandomLyricsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateLyrics(null, null, this);
    }
}
