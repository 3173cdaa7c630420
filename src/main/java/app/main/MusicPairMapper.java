/*
 * Suspend lambda of three arguments that pairs its first argument with a Calendar; mode 0 expects
 * a MusicItem and any other mode a List. invoke copies the inputs into a fresh instance and runs
 * its body at once, so the call never suspends.
 */
package app.main;

import java.util.Calendar;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import org.bridera.beltara.models.music.MusicItem;

/* Pairs a music item (mode 0) or a list of items (other modes) with a calendar. */
public final class MusicPairMapper extends SuspendLambda implements Function3 {

    public final int mode;

    public Object value;

    public Calendar calendar;

    public MusicPairMapper(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        switch (this.mode) {
            case 0:
                MusicPairMapper musicPairMapper = new MusicPairMapper(3, 0, continuation);
                // A first argument of the wrong type fails here with ClassCastException.
                musicPairMapper.value = (MusicItem) obj;
                musicPairMapper.calendar = (Calendar) obj2;
                return musicPairMapper.invokeSuspend(Unit.INSTANCE);
            default:
                // Any non-zero mode becomes 1 in the copy, which behaves the same because only 0
                // is tested.
                MusicPairMapper musicPairMapper2 = new MusicPairMapper(3, 1, continuation);
                musicPairMapper2.value = (List) obj;
                musicPairMapper2.calendar = (Calendar) obj2;
                return musicPairMapper2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // A failure resume value is rethrown before the pair is built.
                ResultKt.throwOnFailure(obj);
                return new Pair((MusicItem) this.value, this.calendar);
            default:
                ResultKt.throwOnFailure(obj);
                return new Pair((List) this.value, this.calendar);
        }
    }
}
