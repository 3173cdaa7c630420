/*
 * A stateless, shared Function3 that renders one fixed menu element. The element is a layout
 * container whose background is the icon colour. It decides from the changed flags whether the
 * colors argument is new, and skips its body when nothing relevant changed. The modifier chain
 * reads ContextMenuDefaults.ShapeRadius and MinAlpha.
 */
package contextmenu;

import androidx.compose.foundation.BackgroundKt;

import app.di2.LayoutHelpers;

import functions.Function3;

import graphics.Alignments;

import kotlin.Unit;

import runtime.Composer;
import runtime.ComposerImpl;

import ui.Modifier2;
import ui.ModifierCompanion;

public final class MenuItemContent implements Function3 {
    public static final MenuItemContent INSTANCE = new MenuItemContent();

    @Override
    public final Object invoke(Object colorsArg, Object composerArg, Object changedArg) {
        ContextMenuColors colors = (ContextMenuColors) colorsArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags = changed;
        // When the caller sent no state for colors in bits 2 and 4, the composer is asked
        // directly: 4 means changed and 2 means unchanged.
        if ((flags & 6) == 0) {
            flags |= ((ComposerImpl) composer).changedWith(colors) ? 4 : 2;
        }
        int flags2 = flags;
        // Example: flags 2 with the low bit clear gives a masked value of 2, not 18, so the body
        // runs. Only a masked value of exactly 18 allows skipping.
        boolean alwaysRecompose = (flags2 & 19) != 18;
        int shouldExecute = flags2 & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldExecute, alwaysRecompose)) {
            // The modifier chain begins at ModifierCompanion.INSTANCE, takes 0, ShapeRadius, 1.0f
            // and MinAlpha through the layout helpers, and ends with a background in
            // colors.iconColor using RectangleShape.
            Modifier2 modifier = BackgroundKt.background(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.d_2.h(ModifierCompanion.INSTANCE, 0.0f, ContextMenuDefaults.ShapeRadius, 1), 1.0f), ContextMenuDefaults.MinAlpha), colors.iconColor, Alignments.RectangleShape);
            LayoutHelpers.LayoutContainer(modifier, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
