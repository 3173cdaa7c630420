/*
 * Passes each language from langRepository.langFlow to a MultiCollector.
 */
package app.main

import explore.MultiCollector

suspend fun collectSettings(owner: LyricsGeneratorStore) {
    val flow = owner.langRepository.langFlow

    flow.collect(MultiCollector(owner, 22))
}
