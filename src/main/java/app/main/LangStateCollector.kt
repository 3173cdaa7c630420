/*
 * Handles flow values by kind: kind 0 takes them as playback events and restarts the voice
 * watcher, while any other kind takes them as a Lang and republishes the voice items.
 */
package app.main

import app.repository.AppConfigRepository
import app.repository.ConfigValueSupplier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.Lang

class LangStateCollector(
    val viewModel: VoiceRecordManager,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event: PlaybackEvent = value as PlaybackEvent
                // Events that are neither PlayEvent nor PauseEvent are ignored.
                if (event is PlayEvent) {
                    viewModel.restartVoiceWatcher()
                } else if (event is PauseEvent) {
                    // The reset job is launched in the app scope without waiting for it, so the
                    // watcher may restart before it finishes.
                    viewModel.scopesProvider.appScope().launch { ResetUndefinedRecordJob(viewModel).run() }
                    viewModel.restartVoiceWatcher()
                }
            }
            else -> {
                val lang: Lang = value as Lang
                publishLangItems()
            }
        }
    }

    suspend fun publishLangItems() {
        val stateFlow: MutableStateFlow<List<String>> = viewModel.voiceItemsState
        val trackTypeMap: Map<String, List<String>> =
            ConfigValueSupplier(viewModel.voiceTextToSingRepository as AppConfigRepository, 2)()
                as Map<String, List<String>>
        // The language comes from the local data source's current selection.
        val currentLang: Lang = viewModel.langRepository.langLocalDataSource.getSelectedLang()
        val s: String = currentLang.name.lowercase()
        // Keys are lower-case language names, so a Lang named EN looks up "en".
        val list: List<String>? = trackTypeMap.get(s)
        // A missing key publishes an empty list, which clears any previous items.
        stateFlow.value = list ?: emptyList()
    }
}
