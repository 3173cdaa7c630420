/*
 * Passes the owner's modeState and a new ModeChangeCollector to Fb.t_2.i.
 */
package app.pelririx

class CollectLoop(
    private val owner: MusicGenerationViewModel,
) {
    suspend fun run() {
        val modeChangeCollector = ModeChangeCollector(owner, null)
        Fb.t_2.i(owner.modeState, modeChangeCollector)
    }
}
