/*
 * Syncs the ScrollDispatcher with focus. A focused state prevents user input, and an unfocused one
 * resets input only when input is currently prevented.
 */
package app.input2

import app.beltara.di.InputMode
import app.ui4.ScrollDispatcher
import focus.FocusState

class PreventInputCoroutine(
    val state: FocusState,
    val inputController: ScrollDispatcher,
) {
    suspend fun prevent() {
        if (state.isFocused) {
            inputController.setInputMode(InputMode.PreventUserInput)
        }
        if (inputController.isInputPrevented() && !state.isFocused) {
            inputController.resetInput()
        }
    }
}
