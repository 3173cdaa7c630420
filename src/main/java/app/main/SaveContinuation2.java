/*
 * Keeps the suspended state of MusicGenerationManager.updateStyleAndUrl, with a text and an item
 * saved across the suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation2 extends ContinuationImpl {

    public final MusicGenerationManager manager;

    public String text;

    public Object item;

    public Object result;

    public int label;

    public SaveContinuation2(MusicGenerationManager musicGenerationManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = musicGenerationManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so updateStyleAndUrl continues from this object's
        // saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateStyleAndUrl(null, this);
    }
}
