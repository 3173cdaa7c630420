/*
 * Holds resume state for TutorialMusicRepository.fetchTutorialMusic; resuming stores the incoming
 * value, flags label and re-enters fetchTutorialMusic with this object.
 */
package app.repository;

public final class ClearContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final TutorialMusicRepository owner;

    public ClearContinuation(TutorialMusicRepository tutorialMusicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = tutorialMusicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object fetchTutorialMusic = this.owner.fetchTutorialMusic(this);
        if (fetchTutorialMusic == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchTutorialMusic;
        }
        // A finished result is wrapped in T9.u_2, while the COROUTINE_SUSPENDED marker was
        // returned unwrapped above.
        return new T9.u_2(fetchTutorialMusic);
    }
}
