package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A preferences stream read through one key, [kind] choosing the collector case that reads it: 1 the
 * cover consent, 2 the marketing consent, 3 the analytics consent, 4 the session count, 5 the sports
 * sync consent, 6 the user settings tracking flag, 8 the notification flag.
 */
class FlowMapping(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> source.collect(MappingCollector(collector, 5))
            2 -> source.collect(MappingCollector(collector, 6))
            3 -> source.collect(TransformCollector(collector, 7))
            4 -> source.collect(TransformCollector(collector, 8))
            5 -> source.collect(TransformCollector(collector, 6))
            6 -> source.collect(MappingCollector(collector, 7))
            else -> source.collect(TransformCollector(collector, 11))
        }
    }
}
