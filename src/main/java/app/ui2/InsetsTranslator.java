/*
 * Keeps a view visually fixed while window insets animate, then eases it into its laid-out
 * position. onPrepare records the view's screen Y before the layout change. onStart reads the new
 * Y and translates the view by the difference, so it appears unmoved. onProgress shrinks that
 * translation as the animation whose type mask has bit 8 advances, and onEnd resets it. startY and
 * offsetY carry state between these callbacks, so onPrepare must run before onStart.
 */
package app.ui2;

import anim.InterpolatorUtil;

import insets.InsetsCallbackBase;

import support.BoundsCompat;

import viewcompat.InsetsAnimation;
import viewcompat.InsetsCompat;

import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.Iterator;
import java.util.List;

public final class InsetsTranslator extends InsetsCallbackBase {
    public final int[] location = new int[2];
    public int offsetY;
    public int startY;
    public final View view;

    public InsetsTranslator(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onEnd(InsetsAnimation insetsAnimation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare() {
        View view = this.view;
        int[] iArr = this.location;
        view.getLocationOnScreen(iArr);
        this.startY = iArr[1];
    }

    @Override
    public final InsetsCompat onProgress(InsetsCompat insetsCompat, List list) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation insetsAnimation = (InsetsAnimation) it.next();
            // only follow the IME animation (type mask 8)
            if ((((WindowInsetsAnimation) insetsAnimation.impl.animation).getTypeMask() & 8) != 0) {
                // Passes the interpolated fraction with offsetY and 0 as the endpoints, then stops
                // at the first matching animation.
                this.view.setTranslationY(InterpolatorUtil.lerp(((WindowInsetsAnimation) insetsAnimation.impl.animation).getInterpolatedFraction(), this.offsetY, 0));
                break;
            }
        }
        return insetsCompat;
    }

    @Override
    public final BoundsCompat onStart(InsetsAnimation insetsAnimation, BoundsCompat boundsCompat) {
        View view = this.view;
        int[] iArr = this.location;
        view.getLocationOnScreen(iArr);
        // Example: startY 1500 and a new Y of 1100 give offsetY 400, so the view is drawn 400
        // pixels lower, back where it was before layout.
        this.offsetY = this.startY - iArr[1];
        view.setTranslationY(this.offsetY);
        return boundsCompat;
    }
}
