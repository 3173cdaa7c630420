/*
 * Keeps animated values in a list with starting capacity 16, two observable flags, and a last
 * frame time that starts at Long.MIN_VALUE. Content remembers a state slot holding null across
 * compositions. While isActive or isAnimating reads true, it installs an effect keyed on this host
 * that receives that slot and the host; otherwise it opens and closes an empty group.
 */
package animation.core;

import explore.MultiActionInvoker;
import h0.A_2;
import h0.Composer;
import h0.ComposerImpl;
import h0.Q0_2;
import h0.Y_2;
import h0.c0_2;
import h0.n_2;
import h0.s0_2;
import j0.e_2;
import animation.core.H_2;
import kotlin.jvm.functions.Function2;

public final class AnimationHost {
    public final e_2 pendingAnimations = new e_2(new AnimatedValueState[16]);
    public final c0_2 isAnimating = A_2.y(Boolean.FALSE);
    public long lastFrameTimeNanos = Long.MIN_VALUE;
    public final c0_2 isActive = A_2.y(Boolean.TRUE);

    public final void Content(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.c0(-318043801);
        // 4 when h reports this host as changed, else 2, ORed with the caller's flags i.
        int dirty = (composerImpl.h(this) ? 4 : 2) | i;
        if (composerImpl.R(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = composerImpl.O();
            Y_2 empty = n_2.a;
            // On the first pass the slot holds the empty marker, so a state holding null is
            // created and stored for later passes.
            if (remembered == empty) {
                remembered = A_2.y(null);
                composerImpl.l0(remembered);
            }
            c0_2 frameState = (c0_2) remembered;
            if (((Boolean) ((Q0_2) this.isActive).getValue()).booleanValue() || ((Boolean) ((Q0_2) this.isAnimating).getValue()).booleanValue()) {
                composerImpl.a0(-144783432);
                boolean changed = composerImpl.h(this);
                Object effect = composerImpl.O();
                // The effect is rebuilt when the host changed or nothing was stored yet; otherwise
                // the remembered one is reused.
                if (changed || effect == empty) {
                    effect = new H_2(frameState, this, null);
                    composerImpl.l0(effect);
                }
                A_2.f(composerImpl, this, (Function2) effect);
                composerImpl.p(false);
            } else {
                composerImpl.a0(-143396709);
                composerImpl.p(false);
            }
        } else {
            composerImpl.U();
        }
        s0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new MultiActionInvoker(this, i, 20);
        }
    }
}
