/*
 * Feeds each singer manager event into a SingerEventCollector created with argument 4; the cast
 * throws if the interactor isn't a SingerManager.
 */
package app.audiorecord.work

import app.main.SingerManager

class TertiaryFlowCollector(private val owner: CoverViewModel) {
    suspend operator fun invoke() {
        val interactor = (owner.singerInteractor as SingerManager)
        val eventsFlow = interactor.eventsFlow

        eventsFlow.collect(SingerEventCollector(owner, 4))
    }
}
