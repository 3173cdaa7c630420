package app.agreement

/**
 * The agreement sheet: whether the box is ticked, whether the confirmation is in progress, and
 * whether the description is the one shown on a repeated ask.
 */
data class AgreementBottomSheetUi(
    val checked: Boolean,
    val loading: Boolean,
    val showAlternativeText: Boolean,
)
