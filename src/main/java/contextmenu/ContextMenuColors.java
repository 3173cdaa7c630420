/*
 * Holds the five packed colour values used to draw a context menu and gives it value semantics.
 * Two instances are equal when every colour compares equal through ColorOps.equalsImpl. The hash
 * folds all five colours together in declaration order. toString prints each named field using the
 * same colour formatting helpers.
 */
package contextmenu;

import graphics.ColorOps;

import tasks.ProductCheckContinuation;
import tasks.ScreenActionContinuation;

import theme.ThemeVariant;

import app.audiorecord.work.HashCombiner;

/**
 * Instances are compared and hashed by value, so the composer can use them to decide whether a new
 * colours object counts as a change.
 */
public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ContextMenuColors)) {
            return false;
        }
        // Comparison runs in field order and stops at the first colour that differs.
        return ColorOps.equalsImpl(this.backgroundColor, ((ContextMenuColors) object).backgroundColor)
                && ColorOps.equalsImpl(this.textColor, ((ContextMenuColors) object).textColor)
                && ColorOps.equalsImpl(this.iconColor, ((ContextMenuColors) object).iconColor)
                && ColorOps.equalsImpl(this.disabledTextColor, ((ContextMenuColors) object).disabledTextColor)
                && ColorOps.equalsImpl(this.disabledIconColor, ((ContextMenuColors) object).disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int companion = ColorOps.companion;
        ProductCheckContinuation continuation = ScreenActionContinuation.DEFAULT;
        // The hash begins with the background hash times 31. Each call to HashCombiner.combine
        // then folds in one more colour with the multiplier 31, covering text, icon and disabled
        // text in turn.
        int combined = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
        // The disabled icon colour is added last, without a multiplier.
        return Long.hashCode(this.disabledIconColor) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendColor call writes one colour and then the label of the next field, so the
        // labels follow the field order.
        ThemeVariant.appendColor(this.backgroundColor, ", textColor=", stringBuilder);
        ThemeVariant.appendColor(this.textColor, ", iconColor=", stringBuilder);
        ThemeVariant.appendColor(this.iconColor, ", disabledTextColor=", stringBuilder);
        ThemeVariant.appendColor(this.disabledTextColor, ", disabledIconColor=", stringBuilder);
        // The last colour has no label after it, so it is formatted directly and the closing
        // parenthesis is appended.
        return stringBuilder.append((Object) ColorOps.toStringImpl(this.disabledIconColor)).append(')').toString();
    }
}
