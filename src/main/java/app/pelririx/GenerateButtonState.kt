package app.pelririx

import app.flow.message.StringResource

/** The generate button of the generation form: ready, waiting for a request, or held by a hint (shown on a tap). */
sealed interface GenerateButtonState {
    data object Enabled : GenerateButtonState

    data object Loading : GenerateButtonState

    data class Blocked(val message: StringResource) : GenerateButtonState
}
