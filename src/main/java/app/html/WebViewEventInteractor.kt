package app.html

import kotlinx.coroutines.flow.SharedFlow
import org.bridera.beltara.models.garmelix.WebViewEvent

/** The web view events of the banner pages; StartupInitializer implements it. */
interface WebViewEventInteractor {
    val webViewEvents: SharedFlow<WebViewEvent>
}
