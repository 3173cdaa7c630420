/*
 * Composable lambda over a modifier and a state that dispatches on kind. Kinds 0 and 1 call f_2.h,
 * 2 and 3 call RenderUtilsA.Content, 4 and 5 call RenderUtilsA.Overlay, and 6 calls
 * ScreenComposables.ToggleIcon. Any other value calls ComposeHelpers.WaveformContainer. Each pair
 * of kinds makes an identical call.
 */
package app.music.publicity;

import app.compose.state.ArgsBuilder;
import app.compose.state.Composer2;
import app.compose.state.MutableState2;
import app.compose.text.ComposeHelpers;
import app.compose.text.RenderUtilsA;
import app.compose.ui.Modifier2;
import app.recording.sheet.ScreenComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of several composables, selected by {@code kind}, with the captured arguments.
 */
public final class ScreenEffectB implements Function2 {
    /**
     * Values 0 to 6 have their own case; anything else, including negatives, goes to the default
     * branch.
     */
    public final int kind;
    public final Modifier2 state;
    public final MutableState2 value;

    public ScreenEffectB(Modifier2 state, MutableState2 value, int x, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Composer2 c = (Composer2) composer;
        ((Number) changed).intValue();
        // Example: kind 3 runs Content with changedFlags(1), while kind 9 runs WaveformContainer
        // with changedFlags(7).
        switch (i) {
            case 0: {
                com.bumptech.glide.f_2.h(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                com.bumptech.glide.f_2.h(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                RenderUtilsA.Content(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                RenderUtilsA.Content(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                RenderUtilsA.Overlay(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                RenderUtilsA.Overlay(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                ScreenComposables.ToggleIcon(this.state, this.value, c, ArgsBuilder.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                // The only branch whose flags are built from 7 rather than 1.
                ComposeHelpers.WaveformContainer(this.state, this.value, c, ArgsBuilder.changedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }
}
