/*
 * Supplies ConstraintLayout constraints as a reusable function object. Every kind spans the item
 * horizontally between topAnchor and endAnchor and places it vertically relative to reference,
 * either below it or above it.
 */
package app.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstraintChainLambda(
    val topAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val reference: ConstrainedLayoutReference,
    // Selects which set of constraints is applied.
    val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                scope.start.linkTo(topAnchor)
                scope.end.linkTo(endAnchor)
                scope.top.linkTo(reference.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
                // fillToConstraints stretches the width across the span between the two anchors.
                // Without it the item keeps its wrapped width and is centred in that span.
                scope.width = Dimension.fillToConstraints
            }

            1 -> {
                scope.start.linkTo(topAnchor)
                scope.end.linkTo(endAnchor)
                // This places the item in the space above reference, at its wrapped width.
                scope.top.linkTo(scope.parent.top)
                scope.bottom.linkTo(reference.top)
            }

            else -> {
                // Only top is linked vertically, so the item sits directly under reference and
                // does not stretch down to the parent's bottom.
                scope.start.linkTo(topAnchor)
                scope.end.linkTo(endAnchor)
                scope.top.linkTo(reference.bottom)
                scope.width = Dimension.fillToConstraints
            }
        }
    }
}
