/*
 * Pages through the voice repository, gathering every item, then passes the full list to
 * syncVoices and restarts the sync job; a failed page emits VoiceError and returns without
 * syncing.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import org.bridera.beltara.models.voice.VoiceItem
import org.bridera.beltara.models.voice.VoicesPage

class VoicesPagingCollector(private val owner: VoiceRecordManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
            val items = mutableListOf<VoiceItem>()
            var offset = 0
            while (true) {

                val result: Result<VoicesPage> = owner.voiceRepository.fetchPage(offset)
                if (result.isFailure) {
                    owner.events.emit(VoiceError(result.exceptionOrNull()))
                    return
                }

                val page = result.getOrThrow()
                val pageItems = page.items


                items += pageItems
                // Stops once the gathered count reaches totalCount; a null totalCount ends after
                // the first page. E.g. totalCount 25 with pages of 10: offset becomes 1, then 2,
                // and at 25 items VoicesLoaded is emitted.
                if (items.size < (page.totalCount ?: items.size)) {
                    offset++
                } else {
                    owner.events.emit(VoicesLoaded)
                    break
                }
            }

            owner.voiceRepository.syncVoices(items)

                owner.restartSyncJob()

        }
}
