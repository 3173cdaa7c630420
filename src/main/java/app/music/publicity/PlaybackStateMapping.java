/*
 * Switch table for PlaybackState: the entry at position 1 gets case 1 and every other position
 * stays 0, which PrefsCollector branches on.
 */
package app.music.publicity;

import app.ui4.PlaybackState;

public abstract class PlaybackStateMapping {
    public static final int[] $SwitchMap$app$ui4$PlaybackState;

    static {
        int[] ordinals = new int[PlaybackState.values().length];
        try {
            PlaybackState hidden = PlaybackState.Hidden;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui4$PlaybackState = ordinals;
    }
}
