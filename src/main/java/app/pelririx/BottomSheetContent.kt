package app.pelririx

import app.flow.message.StringResource

/** The hint the generation form shows instead of generating: EmptyDesc, MandatoryFieldEmpty, RandomProcessing, or none. */
sealed interface BottomSheetContent {
    val toastText: StringResource?
}

/** The form can generate: no hint. */
data object NoBottomSheet : BottomSheetContent {
    override val toastText: StringResource? get() = null
}
