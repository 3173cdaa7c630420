/*
 * Supplies a ConstraintLayout constraint block as a reusable function object, so it can be passed
 * wherever a ConstrainScope lambda is expected. The kind fixed at construction decides which
 * anchoring runs each time Compose invokes it, and every branch ties the item's vertical position
 * to the one horizontal anchor.
 */
package app.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class AnchorConstraintLambda(
    val anchorSide: ConstraintLayoutBaseScope.HorizontalAnchor,
    // Selects which set of constraints is applied.
    val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Kinds 1 and 3 apply identical constraints, as do kind 2 and every value outside 0 to 4.
        // Linking both top and bottom to the same anchor centres the item vertically on that line.
        when (kind) {
            0 -> {
                scope.centerTo(scope.parent)
                // This puts the text baseline, not the box centre, on the anchor.
                scope.baseline.linkTo(anchorSide)
            }
            1 -> {
                scope.centerTo(scope.parent)
                scope.top.linkTo(anchorSide)
                scope.bottom.linkTo(anchorSide)
            }
            2 -> {
                // The 48dp margin keeps the item inset from the parent's end edge.
                scope.end.linkTo(scope.parent.end, margin = 48.dp)
                scope.top.linkTo(anchorSide)
                scope.bottom.linkTo(anchorSide)
            }
            3 -> {
                scope.centerTo(scope.parent)
                scope.top.linkTo(anchorSide)
                scope.bottom.linkTo(anchorSide)
            }
            4 -> {
                scope.start.linkTo(scope.parent.start, margin = 48.dp)
                scope.top.linkTo(anchorSide)
                scope.bottom.linkTo(anchorSide)
            }
            else -> {
                scope.end.linkTo(scope.parent.end, margin = 48.dp)
                scope.top.linkTo(anchorSide)
                scope.bottom.linkTo(anchorSide)
            }
        }
    }
}
