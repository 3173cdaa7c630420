package app.shared

import app.main.AnalyticsIdEvent
import app.main.PlaybackCallback
import app.pelririx.MusicGenerationViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's collector of the generation events; kind 1 is the generation screen's: a request
 * refused for want of tokens opens the limits banner (or closes the sheet for premium users), every
 * other event goes out on the screen's events.
 */
class ViewModelEventCollector(
    private val viewModel: Any,
    private val kind: Int,
) : FlowCollector<PlaybackCallback> {
    override suspend fun emit(value: PlaybackCallback) {
        val viewModel = viewModel as MusicGenerationViewModel
        if (value is AnalyticsIdEvent) viewModel.checkPremiumAndNavigate() else viewModel.eventChannel.emit(value)
    }
}
