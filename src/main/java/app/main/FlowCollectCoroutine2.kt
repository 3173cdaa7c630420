package app.main

import app.repository.SwitchingFlow

class FlowCollectCoroutine2(private val host: MusicPlayerViewModel) {
    suspend operator fun invoke() {
        // Suspends until the resulting flow completes or this coroutine is cancelled.
        Fb.t_2.m(SwitchingFlow(this.host.playerSdk.stateFlow, 3)).collect(IgnoringBooleanCollector)
    }
}
