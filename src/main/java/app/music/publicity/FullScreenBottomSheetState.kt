package app.music.publicity

import app.feedback.BottomSheetStateUi

/**
 * Both fields default to Dismissed. Only bottomSheetStateUi decides whether ScreenContent shows
 * the sheet.
 */
data class FullScreenBottomSheetStateUi(
    val bottomSheetStateUi: BottomSheetStateUi = BottomSheetStateUi.Dismissed,
    val currentBottomSheetStateUi: BottomSheetStateUi = BottomSheetStateUi.Dismissed,
)
