/*
 * Waits for the singer manager's token state to show available tokens. It then opens voice
 * creation with the cover as launch source and cancels the owner's lyrics job.
 */
package app.audiorecord.work

import app.main.SingerManager
import app.navigation.Navigator
import app.navigation.SourceType
import app.navigation.VoiceCreateRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class LimitsFlowCollector(private val owner: CoverViewModel) {
    suspend operator fun invoke() {
        val interactor = (owner.singerInteractor as SingerManager)
        val flow2 = interactor.tokenState

        // collectLatest drops the pending delay and navigation when a newer state arrives within
        // 400 ms. So only a state that lasts the delay navigates.
        flow2.collectLatest { state ->
            if (state.available.value <= 0) return@collectLatest

            delay(400)

            val args = mapOf("SOURCE_LAUNCH" to SourceType.COVER)
            (owner.navigator as Navigator).navigate(VoiceCreateRoute.instance, args)

            owner.lyricsJob?.cancel()
        }
    }
}
