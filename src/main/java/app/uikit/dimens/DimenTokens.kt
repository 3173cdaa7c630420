/*
 * Holds the raw dp sizes that the theme's Dimens reads, so changing one here moves every screen
 * that uses the matching Dimens field.
 */
package app.uikit.dimens

import androidx.compose.ui.unit.dp

/** Sizes of the app theme, read by app.uikit.theme.Dimens. */
val LargeMargin = 24.dp
val BigMargin = 20.dp
val MediumMargin = 16.dp
val Margin2 = 2.dp
val Margin4 = 4.dp
val Margin6 = 6.dp
val Margin7 = 7.dp
val Margin8 = 8.dp
val Margin10 = 10.dp
val Margin12 = 12.dp
val Margin14 = 14.dp
val Margin18 = 18.dp
/**
 * Both SmallMargin and Margin8 are 8.dp, but they are separate values, so changing one leaves the
 * other unchanged.
 */
val SmallMargin = 8.dp

val DefaultTopBarHeight = 56.dp
val TopBarHorizontalPadding = 16.dp
val DefaultBottomBarHeight = 64.dp
val DefaultMainButtonHeight = 56.dp
val DefaultMainButtonSmallHeight = 40.dp
val DefaultMainButtonCycleHeight = 64.dp
val DefaultButtonInListHeight = 48.dp
val DefaultDraggablePanel = 64.dp
val DefaultPlayerControl = 48.dp
val DefaultProgressSize = 24.dp

val DefaultTabletLimitWidth = 600.dp
val DefaultTabletDialogWidth = 480.dp
