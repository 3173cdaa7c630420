/*
 * Lets WebView JavaScript call onInjectData, which passes the string straight to
 * onWebViewInjectData.
 */
package app.ui.bottomsheet

import android.webkit.JavascriptInterface

class JavascriptDataBridge(
    val onWebViewInjectData: (String) -> Unit,
) {
    @JavascriptInterface
    fun onInjectData(data: String) {
        onWebViewInjectData(data)
    }
}
