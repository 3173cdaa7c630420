/*
 * Pushes each selected voice brief into the view model's voice block state.
 */
package app.pelririx

suspend fun MusicGenerationViewModel.collectSelectedVoice() {
    voiceInteractor.selectedVoiceBriefFlow.collect(VoiceItemsCollector(this))
}
