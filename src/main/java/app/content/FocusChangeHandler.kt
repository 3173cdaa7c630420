/*
 * Stores whether the new FocusState is focused into focused and, only when it is focused, asks
 * callback, cast to FocusRequester, to request. A null callback skips the request.
 */
package app.content

import focus.FocusState
import focus.FocusStateImpl
import platform.FocusCallback
import platform.FocusRequester
import runtime.MutableState2

class FocusChangeHandler(
  val callback: FocusCallback?,
  val focused: MutableState2,
  val mode: Int
) : (FocusState) -> Unit {
  override fun invoke(focusState: FocusState) {
    // Each mode value runs the same steps.
    when (mode) {
      0 -> {
        // Throws ClassCastException if the state passed in is not a FocusStateImpl.
        val state = focusState as FocusStateImpl
        focused.setValue(state.isFocused())
        if (state.isFocused()) {
          (callback as FocusRequester?)?.request()
        }
      }
      1 -> {
        val state = focusState as FocusStateImpl
        focused.setValue(state.isFocused())
        if (state.isFocused()) {
          (callback as FocusRequester?)?.request()
        }
      }
      else -> {
        val state = focusState as FocusStateImpl
        focused.setValue(state.isFocused())
        if (state.isFocused()) {
          (callback as FocusRequester?)?.request()
        }
      }
    }
  }
}
