/*
 * Adapts a three-argument lambda call for the player bottom sheet, carrying eight MutableState2
 * values and nineteen callbacks. Unless the composer may skip, it passes them all with the
 * composer to f_2.k. The untyped invocation arguments are cast to ComposeContext and Number before
 * use.
 */
package app.music.publicity

import com.bumptech.glide.f_2
import lambdas.Lambda3
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.MutableState2

/**
 * Fields are fixed at construction, so each call forwards the same state holders and callbacks, in
 * declaration order.
 */
class PlayerBottomSheetContent(
    val playingState: MutableState2,
    val shuffleState: MutableState2,
    val repeatState: MutableState2,
    val queueState: MutableState2,
    val volumeState: MutableState2,
    val progressState: MutableState2,
    val durationState: MutableState2,
    val visibilityState: MutableState2,
    val onDismiss: Function0<*>,
    val onShare: Function0<*>,
    val onLike: Function0<*>,
    val onSeek: Function1<*, *>,
    val onPlayPause: Function0<*>,
    val onPrevious: Function0<*>,
    val onNext: Function0<*>,
    val onRepeat: Function0<*>,
    val onShuffle: Function0<*>,
    val onQueue: Function0<*>,
    val onVolume: Function0<*>,
    val onLyrics: Function0<*>,
    val onOpenSource: Function0<*>,
    val onSourceChange: Function1<*, *>,
    val onOpenArtist: Function0<*>,
    val onOpenAlbum: Function0<*>,
    val onAddToPlaylist: Function0<*>,
    val onSheetShown: Function0<*>,
    val onSheetHidden: Function0<*>
) : Lambda3 {
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any {
        val composerState = composer as ComposeContext
        // changed arrives boxed, and a value that is not a Number fails the cast.
        val changedFlags = (changed as Number).toInt()
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changedFlags and 0x11) == 16 && (composerState as ComposeContextImpl).isSkipping()) {
            (composerState as ComposeContextImpl).skipToGroupEnd()
        } else {
            // Skipping needs bit 0x10 set and bit 0x01 clear: changed = 16 gives 16 and 0x11 = 16
            // and may skip, while 17 or 0 always reaches this call. The trailing 0 is passed
            // unchanged as the last argument.
            f_2.k(
                playingState,
                shuffleState,
                repeatState,
                queueState,
                volumeState,
                progressState,
                durationState,
                visibilityState,
                onDismiss,
                onShare,
                onLike,
                onSeek,
                onPlayPause,
                onPrevious,
                onNext,
                onRepeat,
                onShuffle,
                onQueue,
                onVolume,
                onLyrics,
                onOpenSource,
                onSourceChange,
                onOpenArtist,
                onOpenAlbum,
                onAddToPlaylist,
                onSheetShown,
                onSheetHidden,
                composerState,
                0
            )
        }
        // Unit is returned on both the skip path and the call path.
        return Unit
    }
}
