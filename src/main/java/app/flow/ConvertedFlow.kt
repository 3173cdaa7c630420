package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A preferences stream read through one consent key: [kind] 2 the marketing flag, 3 the analytics one. */
class ConvertedFlow(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            2 -> source.collect(MappingCollector(collector, 6))
            else -> source.collect(TransformCollector(collector, 7))
        }
    }
}
