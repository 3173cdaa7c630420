package app.html

import app.ui.support.ItemSyncController

import android.net.Uri

import org.bridera.beltara.models.garmelix.WebViewEvent

/**
 * Emits a page callback for the given [Uri] into the [ItemSyncController]'s event stream.
 */
class PageCallbackEmitter(
    private val viewModel: ItemSyncController,
) {
    /**
     * Wraps the Uri unchanged in OnPageCallback and suspends as long as the events flow's emit
     * does.
     */
    suspend fun run(uri: Uri) {
        viewModel.events.emit(WebViewEvent.OnPageCallback(uri))
    }
}
