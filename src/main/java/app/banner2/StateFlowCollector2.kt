package app.banner2

import androidx.compose.runtime.MutableState
import explore.MultiCollector

class StateFlowCollector2(
    private val viewModel: MainViewModel,
    private val stateHolder: MutableState<*>,
) {
    suspend fun collect() {
        // Suspends for as long as banners keeps emitting; MultiCollector kind 14 receives the
        // state holder.
        viewModel.banners.collect(
            MultiCollector(stateHolder, kind = 14),
        )
    }
}
