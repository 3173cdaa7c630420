package app.html


import android.net.Uri

import org.bridera.beltara.models.garmelix.WebViewEvent

/**
 * Emits a page callback for the given [Uri] into the [StartupInitializer]'s event stream.
 */
class PageCallbackEmitter(
    private val viewModel: StartupInitializer,
) {
    /**
     * Wraps the Uri unchanged in OnPageCallback and suspends as long as the events flow's emit
     * does.
     */
    suspend fun run(uri: Uri) {
        viewModel.events.emit(WebViewEvent.OnPageCallback(uri))
    }
}
