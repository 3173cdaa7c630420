/*
 * Pages through all singers, stores the collected items in one sync call, then restarts sync.
 */
package app.main

import repository.SingerRepositoryImpl
import org.bridera.beltara.models.singer.SingerItem

suspend fun SingerManager.loadSingerPages() {
    val repository = singerRepository as SingerRepositoryImpl
    val items = mutableListOf<SingerItem>()
    var loadedCount = 0
    var offset = 0
    while (true) {
        val page = repository.getSingers(offset)
        // On a failed page the function returns at once: nothing is stored and restartSync is not
        // called.
        val result = page.getOrNull() ?: return
        items.addAll(result.items)
        loadedCount += result.items.size
        // Further pages are requested until the reported total has been loaded
        if ((result.totalCount ?: 0) > loadedCount) {
            // offset counts pages by one: with a total of 25 and 10 loaded, page 1 is requested
            // next. A null total counts as 0, which stops after the first page.
            ++offset
        } else {
            repository.syncSingerItems(items)
            break
        }
    }
    restartSync()
}
