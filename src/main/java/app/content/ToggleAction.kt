/*
 * Flips the Boolean held in state, then marks toggleState dirty. The cast throws if state holds
 * null or a non-Boolean, and every mode value runs the same steps.
 */
package app.content

import constraint.ToggleState
import runtime.MutableState2

class ToggleAction(
  val state: MutableState2,
  val toggleState: ToggleState,
  val mode: Int
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> {
        state.setValue(!(state.getValue() as Boolean))
        toggleState.dirty = true
      }
      else -> {
        state.setValue(!(state.getValue() as Boolean))
        toggleState.dirty = true
      }
    }
  }
}
