/*
 * Holds resume state for TutorialMusicRepository.ensureTutorialMusic; resuming stores the incoming
 * value, flags label and re-enters ensureTutorialMusic with this object.
 */
package app.repository;

public final class FetchContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final TutorialMusicRepository owner;

    public FetchContinuation(TutorialMusicRepository tutorialMusicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = tutorialMusicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object ensureTutorialMusic = this.owner.ensureTutorialMusic(this);
        if (ensureTutorialMusic == Z9.a_2.COROUTINE_SUSPENDED) {
            return ensureTutorialMusic;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker passes up
        // unwrapped.
        return new T9.u_2(ensureTutorialMusic);
    }
}
