/*
 * Pairs a bottom-sheet state with the token info it shows.
 */
package tokens

import app.feedback.BottomSheetState

data class TokensBottomSheetUi(
    val bottomSheetStateUi: BottomSheetState,
    val info: TokensInfoUi,
)
