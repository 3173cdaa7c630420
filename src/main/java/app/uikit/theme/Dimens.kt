/*
 * Groups the app's spacing and size constants into one object that AppTheme provides through
 * LocalSpacing. The class has no constructor parameters: each property copies a top-level constant
 * from the wildcard-imported dimens package. As a result, any two instances hold the same values
 * and compare equal. equals, hashCode and toString are written by hand to give it value semantics.
 * Together with @Immutable, this lets Compose treat a new Dimens as unchanged and skip work that
 * depends on it.
 */
package app.uikit.theme

import androidx.compose.runtime.Immutable
import app.uikit.dimens.*

@Immutable
class Dimens {
    // The margins are copied from the top-level constants as each instance is built. Changing a
    // constant changes every Dimens.
    val largeMargin = LargeMargin
    val bigMargin = BigMargin
    val mediumMargin = MediumMargin
    val margin2 = Margin2
    val margin4 = Margin4
    val margin6 = Margin6
    val margin7 = Margin7
    val margin8 = Margin8
    val margin10 = Margin10
    val margin12 = Margin12
    val margin14 = Margin14
    val margin18 = Margin18
    val smallMargin = SmallMargin

    // These are the fixed heights and sizes for bars, buttons, panels, player controls and
    // progress indicators.
    val defaultTopBarHeight = DefaultTopBarHeight
    val topBarHorizontalPadding = TopBarHorizontalPadding
    val defaultBottomBarHeight = DefaultBottomBarHeight
    val defaultMainButtonHeight = DefaultMainButtonHeight
    val defaultMainButtonSmallHeight = DefaultMainButtonSmallHeight
    val defaultMainButtonCycleHeight = DefaultMainButtonCycleHeight
    val defaultButtonInListHeight = DefaultButtonInListHeight
    val defaultDraggablePanel = DefaultDraggablePanel
    val defaultPlayerControl = DefaultPlayerControl
    val defaultProgressSize = DefaultProgressSize

    // These are the width limits for tablet layouts.
    val defaultTabletLimitWidth = DefaultTabletLimitWidth
    val defaultTabletDialogWidth = DefaultTabletDialogWidth

    // Compares the 25 properties one by one and returns false at the first mismatch. Because all
    // of them come from the same constants, two instances of this exact class are always equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and subclasses, since a subclass's class differs from Dimens. This keeps
        // equals symmetric.
        if (javaClass != other?.javaClass) return false

        // This smart cast is safe because the class check above has passed.
        other as Dimens

        if (largeMargin != other.largeMargin) return false
        if (bigMargin != other.bigMargin) return false
        if (mediumMargin != other.mediumMargin) return false
        if (margin2 != other.margin2) return false
        if (margin4 != other.margin4) return false
        if (margin6 != other.margin6) return false
        if (margin7 != other.margin7) return false
        if (margin8 != other.margin8) return false
        if (margin10 != other.margin10) return false
        if (margin12 != other.margin12) return false
        if (margin14 != other.margin14) return false
        if (margin18 != other.margin18) return false
        if (smallMargin != other.smallMargin) return false
        if (defaultTopBarHeight != other.defaultTopBarHeight) return false
        if (topBarHorizontalPadding != other.topBarHorizontalPadding) return false
        if (defaultBottomBarHeight != other.defaultBottomBarHeight) return false
        if (defaultMainButtonHeight != other.defaultMainButtonHeight) return false
        if (defaultMainButtonSmallHeight != other.defaultMainButtonSmallHeight) return false
        if (defaultMainButtonCycleHeight != other.defaultMainButtonCycleHeight) return false
        if (defaultButtonInListHeight != other.defaultButtonInListHeight) return false
        if (defaultDraggablePanel != other.defaultDraggablePanel) return false
        if (defaultPlayerControl != other.defaultPlayerControl) return false
        if (defaultProgressSize != other.defaultProgressSize) return false
        if (defaultTabletLimitWidth != other.defaultTabletLimitWidth) return false
        if (defaultTabletDialogWidth != other.defaultTabletDialogWidth) return false

        return true
    }

    // Uses the usual 31-multiplier fold, combining one property per step. For example, starting
    // from a hash of 1 and folding in a hash of 2 gives 31 × 1 + 2 = 33.
    override fun hashCode(): Int {
        // Seeds the fold with the first margin's hash, so no separate starting constant is needed.
        var result = largeMargin.hashCode()
        result = 31 * result + bigMargin.hashCode()
        result = 31 * result + mediumMargin.hashCode()
        result = 31 * result + margin4.hashCode()
        result = 31 * result + margin6.hashCode()
        result = 31 * result + margin7.hashCode()
        result = 31 * result + margin8.hashCode()
        result = 31 * result + margin10.hashCode()
        result = 31 * result + margin12.hashCode()
        result = 31 * result + margin14.hashCode()
        result = 31 * result + margin18.hashCode()
        result = 31 * result + smallMargin.hashCode()
        result = 31 * result + defaultTopBarHeight.hashCode()
        result = 31 * result + topBarHorizontalPadding.hashCode()
        result = 31 * result + defaultBottomBarHeight.hashCode()
        result = 31 * result + defaultMainButtonHeight.hashCode()
        result = 31 * result + defaultMainButtonSmallHeight.hashCode()
        result = 31 * result + defaultMainButtonCycleHeight.hashCode()
        result = 31 * result + defaultButtonInListHeight.hashCode()
        result = 31 * result + defaultDraggablePanel.hashCode()
        result = 31 * result + defaultPlayerControl.hashCode()
        result = 31 * result + defaultProgressSize.hashCode()
        result = 31 * result + defaultTabletLimitWidth.hashCode()
        result = 31 * result + defaultTabletDialogWidth.hashCode()
        return result
    }

    // Lists the properties in declaration order as name=value pairs, which is useful when logging
    // or comparing themes.
    override fun toString(): String {
        return "Dimens(largeMargin=$largeMargin, bigMargin=$bigMargin, mediumMargin=$mediumMargin, " +
            "margin2=$margin2, margin4=$margin4, margin6=$margin6, margin7=$margin7, margin8=$margin8, " +
            "margin10=$margin10, margin12=$margin12, margin14=$margin14, margin18=$margin18, " +
            "smallMargin=$smallMargin, defaultTopBarHeight=$defaultTopBarHeight, " +
            "topBarHorizontalPadding=$topBarHorizontalPadding, " +
            "defaultBottomBarHeight=$defaultBottomBarHeight, defaultMainButtonHeight=$defaultMainButtonHeight, " +
            "defaultMainButtonSmallHeight=$defaultMainButtonSmallHeight, " +
            "defaultMainButtonCycleHeight=$defaultMainButtonCycleHeight, " +
            "defaultButtonInListHeight=$defaultButtonInListHeight, defaultDraggablePanel=$defaultDraggablePanel, " +
            "defaultPlayerControl=$defaultPlayerControl, defaultProgressSize=$defaultProgressSize, " +
            "defaultTabletLimitWidth=$defaultTabletLimitWidth, defaultTabletDialogWidth=$defaultTabletDialogWidth)"
    }
}
