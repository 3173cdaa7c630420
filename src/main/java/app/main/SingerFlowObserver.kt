package app.main

import Fb.E_2
import Fb.h_2

class SingerFlowObserver(
    private val owner: AppDependencies,
) {
    /**
     * Suspends the caller for as long as the flow keeps emitting.
     */
    suspend fun observe() {
        val source = owner.dataSource.observe()
        val flow = h_2(E_2(source, 0), FlowTransform(0))
        flow.collect(ObserverCollector(owner, 3))
    }
}
