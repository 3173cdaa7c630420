/*
 * Exposes the counters prefs source it receives as generationCounters, unchanged, and
 * GenerationCounterRepository names this same class.
 */
package app.repository

import app.flow.prefs.GenerationCountersPrefsSource

class GenerationCountersRepository(
    generationCountersPrefsDataSource: GenerationCountersPrefsSource
) {
    val generationCounters = generationCountersPrefsDataSource
}

/** The generation counters, as MusicGenerationManager names them. */
typealias GenerationCounterRepository = GenerationCountersRepository
