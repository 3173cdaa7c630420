package app.html

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.bridera.beltara.models.garmelix.WebViewEvent

/**
 * The banner pages' web view events: GarmeLixWebViewClient emits its load events into [events] and hands
 * the links of the page callbacks (WebCallbackType's schemes and hosts) to [openLink]; the banner pages
 * collect [webViewEvents].
 */
class StartupInitializer : WebViewEventInteractor {
    val events: MutableSharedFlow<WebViewEvent> = MutableSharedFlow()
    override val webViewEvents: SharedFlow<WebViewEvent> = events.asSharedFlow()

    val externalLinks: List<String> = listOf("appscheme", "app.example", "callback.io")

    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    suspend fun openLink(uri: Uri) {
        PageCallbackEmitter(this).run(uri)
    }
}
