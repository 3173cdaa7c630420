/*
 * Fixed sizing and styling constants for context menus, all set once in the static initialiser.
 * Most are plain float dimensions. The text sizes and DisabledAlpha are packed long values made by
 * ComposeUtilsKt helpers. MenuItemContent reads ShapeRadius and MinAlpha when it builds its
 * modifier chain.
 */
package contextmenu;

import text.PremiumStateContinuation2;

import ui.Alignment;
import ui.HorizontalAlignment;

import app.compose.ComposeUtilsKt;

public abstract class ContextMenuDefaults {
    public static final long DisabledAlpha;
    public static final long HintTextSize;
    public static final long LabelTextSize;
    public static final float MaxHeight;
    public static final int MaxLines;
    public static final float MaxWidth;
    public static final float MinAlpha;
    public static final float MinWidth;
    public static final float DividerHeight;
    public static final float ItemPadding;
    public static final HorizontalAlignment TextStyle;
    public static final float TextSpacing;
    public static final float IconSpacing;
    public static final float IconSize;
    public static final float ShapeRadius;
    public static final PremiumStateContinuation2 LabelFontWeight;

    static {
        MinWidth = 112;
        MaxWidth = 280;
        MaxHeight = 48;
        DividerHeight = 3;
        ItemPadding = 4;
        TextStyle = Alignment.HORIZONTAL;
        MaxLines = 5;
        TextSpacing = 12;
        IconSpacing = 8;
        IconSize = 24;
        MinAlpha = 1;
        // ShapeRadius reuses IconSpacing, so it is 8. It must be assigned after IconSpacing,
        // because a static final read before assignment would not compile.
        ShapeRadius = IconSpacing;
        // The integer sizes are converted to packed longs by packIntBits, not stored as plain
        // numbers.
        LabelTextSize = ComposeUtilsKt.packIntBits(14);
        LabelFontWeight = PremiumStateContinuation2.DEFAULT;
        HintTextSize = ComposeUtilsKt.packIntBits(20);
        // DisabledAlpha is built by packFloatBits from 0.1f and a second packed argument.
        DisabledAlpha = ComposeUtilsKt.packFloatBits(0.1f, 4294967296L);
    }

    /**
     * Returns the same IconSize constant, which is 24.
     */
    public static float getIconSize() {
        return ContextMenuDefaults.IconSize;
    }
}
