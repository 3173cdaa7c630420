package app.pelririx

/**
 * Visible by default with nothing selected; the view model resyncs the selection on each mode
 * switch.
 */
data class VocalGenderBlockStateUi(
    val isVisible: Boolean = true,
    val selected: ModelSelection = ModelSelection.UNSELECTED
)
