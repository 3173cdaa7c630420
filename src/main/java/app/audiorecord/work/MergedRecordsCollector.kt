/*
 * Combines the singer pager with the current singer brief and re-marks the selected item. Each
 * resulting list goes to a SingerEventCollector created with argument 3.
 */
package app.audiorecord.work

import app.main.SingerManager
import kotlinx.coroutines.flow.combine

class MergedRecordsCollector(private val owner: CoverViewModel) {
    suspend operator fun invoke() {
        val interactor = (owner.singerInteractor as SingerManager)

        val flow1 = interactor.pager
        val flow2 = interactor.singerBrief
        val flow3 = owner.errorState

        // Marks the item of the current singer as selected
        val mergedFlow = combine(flow1, flow2, flow3) { pager, performer, _ ->
            pager.map { item -> item.copy(isSelected = item.id == performer.id) }
        }

        mergedFlow.collect(SingerEventCollector(owner, 3))
    }
}
