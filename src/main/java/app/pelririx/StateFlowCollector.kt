package app.pelririx

import Cb.G_2
import Fb.h0_2

class StateFlowCollector(
    private val state: y0.i_2,
    private val source: h0_2<*>,
) {
    suspend fun run(coroutineScope: G_2) {
        // Called once before collection starts, so it always precedes every emitted value.
        y0.i_2.a(state)
        // Collecting a shared flow never completes normally.
        source.a.collect(SideEffectContinuation(state, 0))
    }
}
