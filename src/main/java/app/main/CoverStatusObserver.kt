/*
 * Collects the combined token flow and syncs player state from each cover until cancelled.
 */
package app.main

suspend fun MainViewModel.observeCoverStatus() {
    Fb.t_2.m(Fb.E_2(tokens.combinedFlow, 1)).collect { cover -> syncPlayerStateFromCoverCombinedFlow(cover) }
}
