/*
 * Derives a position from a ContextMenuHost's stored anchor coordinates and a fixed offset, and
 * fails if the host has not yet recorded those coordinates.
 */
package contextmenu2;

import P0.A_2;

import T9.i_2;

import h0.Q0_2;

import u7.F0_2;

public final class AnchorOffsetProvider implements W.f_2 {
    public final ContextMenuHost anchor;
    public final long offset;

    public AnchorOffsetProvider(ContextMenuHost contextMenuHost, long offset) {
        this.anchor = contextMenuHost;
        this.offset = offset;
    }

    @Override
    public final S.c_2 P() {
        return J0.c_2.o(this.anchor);
    }

    @Override
    public final z0.c_2 g0(A_2 coordinates) {
        return F0_2.a(i0(coordinates), 0L);
    }

    @Override
    public final long i0(A_2 coordinates) {
        // The host fills anchorState through its r method, and until that runs the value is null.
        A_2 anchorCoordinates = (A_2) ((Q0_2) this.anchor.anchorState).getValue();
        if (anchorCoordinates == null) {
            G.b_2.d("Tried to open context menu before the anchor was placed.");
            // It fails here instead of returning a value computed from a missing anchor.
            throw new i_2(0);
        }
        return coordinates.P(anchorCoordinates, this.offset);
    }
}
