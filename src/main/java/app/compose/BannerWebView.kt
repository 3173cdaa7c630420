/*
 * Shows a banner page in a WebView hosted in Compose. The client and the WebView are each created
 * once through remember, and AndroidView hosts that single view and loads url in its update. Data
 * that the page's scripts pass through the bridge goes to loadInjectData, which is launched in the
 * banner page's own scope rather than the composition's. When the effect is disposed, the view is
 * destroyed.
 */
package app.compose

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewAssetLoader
import app.banner.Page
import app.banner.loadInjectData
import garmelix.GarmeLixWebViewClient
import app.ui.bottomsheet.JavascriptDataBridge
import kotlinx.coroutines.launch

@Composable
fun BannerWebView(url: String, page: Page, assetLoader: WebViewAssetLoader, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The client captures the lifecycle scope present at first composition. remember has no keys,
    // so a later owner is not picked up.
    val webViewClient = remember {
        GarmeLixWebViewClient(lifecycleOwner.lifecycleScope, page.bannerPage.webViewInteractor, assetLoader)
    }
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The page's injectdata JSON loads its products and injects them (loadInjectData), in the page's scope.
            val onInjectedData: (String) -> Unit = { data -> page.bannerPage.scope.launch { loadInjectData(page.bannerPage, data) } }
            // A transparent background lets whatever is behind the composable show until the page
            // paints.
            setBackgroundColor(0)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Cached resources are used whenever present, even expired ones, and the network is
            // used only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // A fixed text zoom and default font size keep the page's layout independent of the
            // system font scale.
            settings.textZoom = 100
            settings.defaultFontSize = 16
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.mediaPlaybackRequiresUserGesture = false
            this.webViewClient = webViewClient
            // Page scripts reach the bridge under the name InjectDataInterface. Data they pass is
            // forwarded to loadInjectData.
            addJavascriptInterface(JavascriptDataBridge { onInjectedData(it) }, "InjectDataInterface")
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { webView },
            update = { it.loadUrl(url) }
        )
    }
    // Destroys the WebView when this composable leaves the composition or the owner or view key
    // changes.
    DisposableEffect(lifecycleOwner, webView) {
        onDispose { webView.destroy() }
    }
    // Back dismisses the page.
    BackHandler(true) { onDismiss() }
}
