package app.main

import app.repository.GenerationCountersRepository

/**
 * Holds the generation counters repository.
 */
class GenerationCountersHolder(
    val generationCounters: GenerationCountersRepository,
)
