/*
 * Holds resume state for TutorialMusicRepository.loadTutorialMusicFromAssets; resuming stores the
 * incoming value, flags label and re-enters loadTutorialMusicFromAssets with this object, wrapping
 * a finished result in T9.u_2.
 */
package app.repository;

import java.util.Collection;
import java.util.Iterator;

import org.bridera.beltara.models.music.TutorialMusic;

public final class TutorialLoadContinuation extends aa.c_2 {
    /**
     * This field and the others down to loadedItems are not read or written by this class, so any
     * meaning they hold comes from the owner.
     */
    public MultiAdapter multiAdapter;
    public Collection sourceItems;
    public Iterator iterator;
    public TutorialMusic tutorialMusic;
    public TutorialMusicRepository repository;
    public Collection loadedItems;
    public Object result;
    public int label;
    public final TutorialMusicRepository owner;

    public TutorialLoadContinuation(TutorialMusicRepository tutorialMusicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = tutorialMusicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so the call's only input besides its owner is this object.
        Object loadTutorialMusicFromAssets = this.owner.loadTutorialMusicFromAssets(null, this);
        if (loadTutorialMusicFromAssets == Z9.a_2.COROUTINE_SUSPENDED) {
            return loadTutorialMusicFromAssets;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker passes up
        // unwrapped.
        return new T9.u_2(loadTutorialMusicFromAssets);
    }
}
