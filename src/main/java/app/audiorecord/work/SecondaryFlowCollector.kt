/*
 * Feeds each singer brief from the singer manager into a SingerEventCollector created with
 * argument 2.
 */
package app.audiorecord.work

import app.main.SingerManager

class SecondaryFlowCollector(private val owner: CoverViewModel) {
    suspend operator fun invoke() {
        val stateFlow = (owner.singerInteractor as SingerManager).singerBrief

        stateFlow.collect(SingerEventCollector(owner, 2))
    }
}
