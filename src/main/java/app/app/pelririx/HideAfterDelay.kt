package app.pelririx

import h0.c0_2

class HideAfterDelay(
    private val visible: c0_2<Boolean>,
) {
    suspend fun run() {
        // visible is set only after this call returns, and this class never sets it back to true.
        Cb.J_2.n(2400L)
        visible.value = false
    }
}
