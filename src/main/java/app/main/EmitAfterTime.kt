/*
 * Polls the clock every 100 ms and emits true once the target time of day is reached.
 */
package app.main

import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class EmitAfterTime(private val targetTime: LocalTime, private val host: ConsentInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Compares time of day only, so a target already reached emits at once, and 23:59 checked
        // at 00:01 waits nearly a day.
        while (targetTime.isAfter(host.dateRepository.dateLocalSource.run { LocalTime.now() })) { delay(100) }
        collector.emit(true)
    }
}
