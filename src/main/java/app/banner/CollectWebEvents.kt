/*
 * Feeds every web view event into a WebViewEventCollector bound to this page.
 */
package app.banner

import app.html.StartupInitializer

suspend fun collectWebEvents(collector: BannerPage) {
    (collector.webViewInteractor as StartupInitializer)
        .webViewEvents
        .collect(WebViewEventCollector(collector))
}
