package app.ui.bottomsheet

import android.webkit.JavascriptInterface
import app.beltara.di.SingerRecordStrategy

class JavascriptDataBridge(
    val onWebViewInjectData: SingerRecordStrategy,
) {
    /**
     * Only annotated methods are reachable from JavaScript. WebView calls them on its own
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun onInjectData(data: String) {
        onWebViewInjectData(data)
    }
}
