/*
 * Reports the current track through the explore repository. On success it logs an analytics event
 * and then sets an effect state. On failure it either shows a network error or offers a retry.
 */
package app.music

import app.analytics.events.SettingsEvents
import app.analytics.events.GenerationMode
import app.analytics.events.LaunchSource
import app.feedback.AlternateEffect
import app.flow.network.NetworkAvailabilityChecker
import app.main.EventHub
import app.main.MusicRepositoryFacade

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.bridera.beltara.models.music.MusicItem

internal suspend fun reportTrackCoroutine(vm: MusicDetailViewModel) {
    val result = (vm.exploreInteractor as MusicRepositoryFacade).fetchCommonOptions(vm.musicRequestId)
    result.onSuccess {
        // Both mappings translate the model's source and generation mode one to one into the
        // analytics types that trackReportedTrack receives.
        val placement = when (vm.contentState.value.source) {
            MusicItem.Source.LIBRARY -> LaunchSource.LIBRARY
            MusicItem.Source.EXPLORE -> LaunchSource.EXPLORE
        }
        val mode = when (vm.contentState.value.generationMode) {
            MusicItem.GenerationMode.SIMPLE -> GenerationMode.SIMPLE
            MusicItem.GenerationMode.CUSTOM -> GenerationMode.CUSTOM
            MusicItem.GenerationMode.VOICE -> GenerationMode.VOICE
            MusicItem.GenerationMode.COVER -> GenerationMode.COVER
        }
        (vm.eventsTracker as SettingsEvents).trackReportedTrack(placement, mode)
        // Suspends this coroutine for 400 ms, so the effect state changes only after that pause.
        delay(400L)
        vm.mutableExtraState.value = AlternateEffect
    }

    result.onFailure {
        if (!(vm.networkAvailable as NetworkAvailabilityChecker).isNetworkAvailable()) {
            (vm.errorsBottomSheetInteractor as EventHub).runEvents()
        } else {
            (vm.errorsBottomSheetInteractor as EventHub).emitAction {
                vm.viewModelScope.launch { reportTrackCoroutine(vm) }
                Unit
            }
        }
    }
}
