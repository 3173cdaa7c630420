/*
 * Passes a drag scope to owner.placeItems together with the held items list and positions map.
 * Every mode value makes the same call.
 */
package app.content

import constraint.LayoutOwner
import app.compose.lambdas.DragScope

class ItemCollector(
  val owner: LayoutOwner,
  val items: List<Any?>,
  val positions: LinkedHashMap<Any?, Any?>,
  val mode: Int
) : (DragScope) -> Unit {
  override fun invoke(scope: DragScope) {
    when (mode) {
      0 -> {
        owner.placeItems(scope, items, positions)
      }
      else -> {
        owner.placeItems(scope, items, positions)
      }
    }
  }
}
