/*
 * Applies one of nine fixed constraint sets to the constrainAs scope passed to invoke, chosen by
 * caseIndex. Each branch pairs the scope's own anchors with anchors of either the parent (scope.c)
 * or the captured constraintRefs, using fixed margins, so the same instance always produces the
 * same layout.
 */
package app.render

// Constraint blocks for constrainAs; caseIndex selects which one is applied.
class ConstraintLambda(
    @JvmField val constraintRefs: v1.b_2,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(constrainAs: Any?) {
        // The argument must be a v1.a_2; anything else, null included, throws at this cast.
        val scope = constrainAs as v1.a_2
        // Any value outside 0 to 7, negatives included, reaches the else branch; for example
        // caseIndex 8 anchors scope.g to constraintRefs.d with an 8.0f margin.
        when (caseIndex) {
            0 -> {
                val parent: v1.b_2 = scope.c
                v1.a_2.b(scope, parent.d, parent.f, 60)
                val parentStart: v1.d_2 = scope.c.c
                H4.k.i(scope.d, parentStart, 8.0f, 4)
                H4.k.i(scope.f, constraintRefs.c, 0.0f, 6)
            }
            1 -> {
                v1.a_2.a(scope, scope.c)
                v1.a_2.b(scope, scope.c.d, constraintRefs.d, 124)
            }
            2 -> {
                H4.e_2.E(scope.e, constraintRefs.d, 0.0f, 6)
                val refBottom: v1.c_2 = constraintRefs.f
                H4.e_2.E(scope.g, refBottom, 0.0f, 6)
                val refStart: v1.d_2 = constraintRefs.c
                H4.k.i(scope.f, refStart, 4.0f, 4)
            }
            3 -> {
                v1.a_2.a(scope, scope.c)
                H4.e_2.E(scope.g, constraintRefs.d, 3.0f, 4)
            }
            4 -> {
                v1.a_2.a(scope, scope.c)
                H4.e_2.E(scope.e, constraintRefs.f, 16.0f, 4)
            }
            // Makes the same calls as case 4, so indices 4 and 5 give identical constraints.
            5 -> {
                v1.a_2.a(scope, scope.c)
                H4.e_2.E(scope.e, constraintRefs.f, 16.0f, 4)
            }
            6 -> {
                H4.e_2.E(scope.g, constraintRefs.d, 12.0f, 4)
                // Passes constraintRefs itself here, where cases 1, 3, 4 and 5 pass scope.c.
                v1.a_2.a(scope, constraintRefs)
            }
            7 -> {
                val parent: v1.b_2 = scope.c
                H4.k.i(scope.d, parent.c, 0.0f, 6)
                H4.k.i(scope.f, parent.e, 0.0f, 6)
                H4.e_2.E(scope.g, constraintRefs.d, 24.0f, 4)
                H4.e_2.E(scope.e, parent.d, 16.0f, 4)
            }
            else -> {
                val parent: v1.b_2 = scope.c
                H4.k.i(scope.d, parent.c, 0.0f, 6)
                H4.k.i(scope.f, parent.e, 0.0f, 6)
                H4.e_2.E(scope.g, constraintRefs.d, 8.0f, 4)
            }
        }
    }
}
