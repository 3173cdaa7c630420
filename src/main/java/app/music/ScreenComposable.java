/*
 * Defers one of five composable calls behind a Function2; each call takes a modifier, a c0_2
 * state, the Composer and an int. kind picks the target, and invoke ignores its second argument.
 */
package app.music;

import androidx.compose.runtime.Composer;

import app.audiorecord.work.CoverScreenKt;
import app.profile.ProfileComposables;
import app.voice.jobs.VoiceScreenComponents;

import h0.c0_2;

import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final int kind;
    public final t0.p_2 modifier;
    public final c0_2 state;
    public final int value;

    /**
     * The third argument is value and the fourth is kind, so new ScreenComposable(m, s, 6, 2)
     * calls ProfileComposables.ErrorToast with h0.A_2.F(7).
     */
    public ScreenComposable(t0.p_2 modifier2, c0_2 state2, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier2;
        this.state = state2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // 0 goes to TrackCover, 1 to ScreenStateContent, 2 to ErrorToast and 3 to
        // VoiceScreenComponents.StatusIcon. 4 and any other kind go to CoverScreenKt.StatusIcon.
        switch (i) {
            case 0:
                // ORing in 1 sets the lowest bit of value before it goes to h0.A_2.F: 6 becomes 7,
                // while 7 stays 7.
                int iUpdateChangedFlags = h0.A_2.F(this.value | 1);
                TrackMenuKt.TrackCover(this.modifier, this.state, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = h0.A_2.F(this.value | 1);
                ProfileComposables.ScreenStateContent(this.modifier, this.state, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = h0.A_2.F(this.value | 1);
                ProfileComposables.ErrorToast(this.modifier, this.state, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = h0.A_2.F(this.value | 1);
                VoiceScreenComponents.StatusIcon(this.modifier, this.state, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            default:
                int iUpdateChangedFlags5 = h0.A_2.F(this.value | 1);
                CoverScreenKt.StatusIcon(this.modifier, this.state, composer, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
