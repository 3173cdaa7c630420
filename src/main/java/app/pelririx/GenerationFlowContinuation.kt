/*
 * Combines the latest styles and language through the style mapping. Repeated results are skipped,
 * and each new result reaches the view model as a styles event (kind 1).
 */
package app.pelririx

import app.main.StyleMappingContinuation
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun MusicGenerationViewModel.combineStyles() {
    val styleMapping = StyleMappingContinuation(stylesInteractor, null)
    // flowOn moves only the upstream combining onto the io dispatcher; collection stays in the
    // caller's context.
    val myTake = combine(
        stylesInteractor.stylesInteractor.stylesFlow,
        stylesInteractor.langRepository.languageFlow,
        styleMapping,
    ).distinctUntilChanged().flowOn(stylesInteractor.dispatchers.io)
    myTake.collect(UiEventCollector(this, 1))
}
