/*
 * Runs the wrapped SourceFlow through a new collector on each collect call, chosen by type: type 0
 * or any other value.
 */
package app.flow

import work.constraints.TrackerFlowCollector
import kotlin.jvm.internal.Ref

public class DelegatingFlow<T>(
    @JvmField public val upstream: SourceFlow<T>,
    @JvmField public val type: Int
) : Flow<T> {

    /**
     * Collects [upstream] through a wrapping collector chosen by [type].
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        if (type == 0) {
            // A fresh IntRef is made per collect, so separate collections never share it.
            val upstreamValue = Ref.IntRef()
            upstream.collect(TrackerFlowCollector(upstreamValue, collector, 1))
        } else {
            upstream.collect(MappingCollector(collector, 17))
        }
    }
}
