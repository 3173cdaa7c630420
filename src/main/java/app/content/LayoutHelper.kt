/*
 * Stores layout into the given draw command through LayoutConstants.key. Each mode branch first
 * reads LayoutConstants.properties[0], so an empty properties array would throw before the set.
 */
package app.content

import constraint.LayoutConstants
import constraint.LayoutOwner
import semantics.DrawCommand

class LayoutHelper(
  val layout: LayoutOwner,
  val mode: Int
) : (DrawCommand) -> Unit {
  override fun invoke(command: DrawCommand) {
    when (mode) {
      0 -> {
        val property = LayoutConstants.properties[0]
        LayoutConstants.key.set(command, layout)
      }
      else -> {
        val property = LayoutConstants.properties[0]
        LayoutConstants.key.set(command, layout)
      }
    }
  }
}
