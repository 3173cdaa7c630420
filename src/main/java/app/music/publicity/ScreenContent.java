/*
 * Composable content lambda that captures the screen's state holders and event callbacks. When
 * invoked with a Composer, it forwards every one of them to ScaffoldEmulator.render. The
 * constructor only stores references, so the state objects stay shared with whoever created them,
 * and each invoke renders from their current contents. The caller's changed value does not affect
 * the flags sent to render.
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final MutableState2 duration;
    public final MutableState2 isPlaying;
    public final MutableState2 position;
    public final MutableState2 progress;
    /**
     * onSelect, onSeek and onVolume take one argument; every other action here takes none.
     */
    public final Function1 onSelect;
    public final Function0 onBack;
    public final MutableState2 title;
    public final MutableState2 subtitle;
    public final MutableState2 volume;
    public final MutableState2 speed;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onStop;
    public final Function1 onSeek;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onShare;
    public final Function0 onLike;
    public final Function0 onDislike;
    public final Function0 onRepeat;
    public final Function0 onShuffle;
    public final Function0 onExpand;
    public final Function0 onCollapse;
    public final Function1 onVolume;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function0 onOpenLyrics;
    public final Function0 onOpenQueue;
    public final Function0 onFinish;
    public final MutableState2 state;

    /**
     * Parameter order differs from field order. It matches the argument order of
     * ScaffoldEmulator.render in invoke, so a new value must be added in the same position in both
     * places.
     */
    public ScreenContent(MutableState2 state, Function0 onBack, Function1 onSelect, MutableState2 title,
            MutableState2 subtitle, MutableState2 isPlaying, MutableState2 position, MutableState2 duration,
            MutableState2 volume, MutableState2 progress, MutableState2 speed, Function0 onPlay, Function0 onPause,
            Function0 onStop, Function1 onSeek, Function0 onNext, Function0 onPrevious, Function0 onShare,
            Function0 onLike, Function0 onDislike, Function0 onRepeat, Function0 onShuffle, Function0 onExpand,
            Function0 onCollapse, Function1 onVolume, Function0 onRetry, Function0 onDismiss,
            Function0 onOpenLyrics, Function0 onOpenQueue, Function0 onFinish, int flags) {
        this.state = state;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.title = title;
        this.subtitle = subtitle;
        this.isPlaying = isPlaying;
        this.position = position;
        this.duration = duration;
        this.volume = volume;
        this.progress = progress;
        this.speed = speed;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
        this.onSeek = onSeek;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onShare = onShare;
        this.onLike = onLike;
        this.onDislike = onDislike;
        this.onRepeat = onRepeat;
        this.onShuffle = onShuffle;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onVolume = onVolume;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onOpenLyrics = onOpenLyrics;
        this.onOpenQueue = onOpenQueue;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer that render draws into; any other type throws
        // ClassCastException.
        Composer2 composer = (Composer2) obj;
        ((Number) obj2).intValue();
        // The changed argument is only unboxed above, where a non-Number throws
        // ClassCastException. The flags sent on are always computed from a fixed 1.
        int i = ArgsBuilder.changedFlags(1);
        // Passes all thirty captured values in constructor order, followed by the composer and the
        // flags.
        ScaffoldEmulator.render(this.state, this.onBack, this.onSelect, this.title, this.subtitle, this.isPlaying,
                this.position, this.duration, this.volume, this.progress, this.speed, this.onPlay, this.onPause,
                this.onStop, this.onSeek, this.onNext, this.onPrevious, this.onShare, this.onLike, this.onDislike,
                this.onRepeat, this.onShuffle, this.onExpand, this.onCollapse, this.onVolume, this.onRetry,
                this.onDismiss, this.onOpenLyrics, this.onOpenQueue, this.onFinish, composer, i);
        return Unit.INSTANCE;
    }
}
