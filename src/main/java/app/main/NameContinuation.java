/*
 * Keeps the suspended state of MusicRepositoryFacade.getMusicItemDetails, with a name string saved
 * across the suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {

    public final MusicRepositoryFacade facade;

    public Object result;

    public int label;

    public String name;

    public NameContinuation(MusicRepositoryFacade musicRepositoryFacade, ContinuationImpl continuation) {
        super(continuation);
        this.facade = musicRepositoryFacade;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so getMusicItemDetails reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.facade.getMusicItemDetails(null, this);
    }
}
