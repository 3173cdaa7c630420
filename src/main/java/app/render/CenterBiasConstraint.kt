package app.render

// Centers the element in its parent with a 0.5 bias on both axes.
object CenterBiasConstraint : Function1<Any?, Unit> {

    override fun invoke(constrainAs: Any?) {
        val scope = constrainAs as v1.a_2
        val parent: v1.b_2 = scope.c
        val parentStart: v1.d_2 = parent.c
        val margin = 0.0f
        scope.d.h(parentStart, margin, margin)
        scope.f.h(parent.e, margin, margin)
        val container: z1.b_2 = scope.b
        // Both margins are 0, and a bias of 0.5 places the element midway between the two links of
        // each axis.
        container.G("hRtlBias", z1.e_2(0.5f))
        scope.e.D(parent.d, margin, margin)
        scope.g.D(parent.f, margin, margin)
        container.G("vBias", z1.e_2(0.5f))
    }
}
