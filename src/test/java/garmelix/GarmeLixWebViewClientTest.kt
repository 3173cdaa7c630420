/*
 * Builds a WebViewAssetLoader that serves /banners/ from filesDir/banners, writes one banner page
 * there and gives the loader to GarmeLixWebViewClient. The page URL must be served as HTML and
 * left for the WebView to load. A callback URL must be consumed and emitted as an OnPageCallback
 * on StartupInitializer's webViewEvents. Events are collected on the initializer's scope. The main
 * looper is idled after the collector starts and again after the callback, so both coroutines run.
 */
package garmelix

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewAssetLoader
import app.html.StartupInitializer
import java.io.File
import kotlinx.coroutines.launch
import org.bridera.beltara.models.garmelix.WebCallbackType
import org.bridera.beltara.models.garmelix.WebViewEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 22's page side: a banner page served from filesDir/banners, and its callback links handed on as events. */
@RunWith(RobolectricTestRunner::class)
class GarmeLixWebViewClientTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A main-frame GET with no headers; only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageServedAndCallbackLinkHandedToTheEvents() {
        File(context.filesDir, "banners/b1").mkdirs()
        // Files under banners/b1 are reached at /banners/b1/ on the loader's default host.
        File(context.filesDir, "banners/b1/index.html").writeText("<html>b1</html>")
        // the loader as the banner screen builds it
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler("/banners/", WebViewAssetLoader.InternalStoragePathHandler(context, File(context.filesDir, "banners")))
            .build()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val interactor = StartupInitializer()
        val events = mutableListOf<WebViewEvent>()
        interactor.coroutineScope.launch { interactor.webViewEvents.collect { events += it } }
        // Idled so the collector is already running before the client sends anything.
        shadowOf(Looper.getMainLooper()).idle()
        val client = GarmeLixWebViewClient(owner.lifecycleScope, interactor, assetLoader)
        val webView = WebView(context)

        val page = "https://appassets.androidplatform.net/banners/b1/index.html"
        // The loader maps the appassets.androidplatform.net URL to the written file; a null
        // response fails at the !!.
        val response = client.shouldInterceptRequest(webView, request(page))!!
        assertEquals("text/html", response.mimeType)
        assertEquals("<html>b1</html>", response.data.reader().readText())
        // false: the banner page is left for the WebView to load itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(page)))

        // true: the callback URL is consumed instead of loaded and is reported as an event once
        // the looper is idled.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://callback.io/close")))
        shadowOf(Looper.getMainLooper()).idle()
        val callback = events.single() as WebViewEvent.OnPageCallback
        // getTypeByUri maps the reported URI back to Close.
        assertEquals(WebCallbackType.Close, WebCallbackType.getTypeByUri(callback.uri))
    }
}
