/*
 * Turns WebView page-load callbacks into WebViewEvent emissions on the listener's events flow,
 * serves local asset requests through the asset loader, and hands configured external links to the
 * listener. onPageStarted starts a 5-second watchdog job. onPageFinished cancels it and reports
 * success only if no error was flagged. The error and auth callbacks set or clear hasError, cancel
 * the watchdog and emit their own events. Every callback casts listener to StartupInitializer, so
 * a listener of any other type throws ClassCastException.
 */
package garmelix

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.webkit.WebViewAssetLoader
import app.html.StartupInitializer
import app.html.WebViewEventInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.garmelix.WebViewEvent
import timber.log.Timber

class GarmeLixWebViewClient(
    private val scope: LifecycleCoroutineScope,
    private val listener: WebViewEventInteractor,
    private val assetLoader: WebViewAssetLoader
) : WebViewClient() {
    /**
     * Watchdog coroutine for the current load; null or inactive means no timer is running.
     */
    private var loadJob: Job? = null
    /**
     * Set by a timeout, resource error or HTTP error, which suppresses OnPageFinished; cleared
     * only when a new watchdog starts or an auth request arrives.
     */
    private var hasError = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A page start while the watchdog is still active, such as a redirect, keeps the running
        // timer and leaves hasError as it is.
        if (loadJob?.isActive != true) {
            hasError = false
            // Reports a load error when the page has not finished within 5 seconds
            loadJob = scope.launch {
                withContext(Dispatchers.IO) {
                    delay(5000L)
                }
                // Cancelling during the delay ends the coroutine there; this check covers a cancel
                // that arrives after the delay has resumed.
                if (isActive) {
                    hasError = true
                    (listener as StartupInitializer).events.emit(WebViewEvent.OnLoadError)
                }
            }
        }
        scope.launch {
            (listener as StartupInitializer).events.emit(WebViewEvent.OnPageStarted(url ?: ""))
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        loadJob?.cancel()
        loadJob = null
        if (!hasError) {
            scope.launch {
                (listener as StartupInitializer).events.emit(WebViewEvent.OnPageFinished(url ?: ""))
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The asset loader serves the appassets host: /assets/ from the app's assets, /banners/ from
        // filesDir/banners; any other request is loaded by the WebView itself.
        return assetLoader.shouldInterceptRequest(request.url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url
        val pageListener = listener as StartupInitializer
        val scheme = url.scheme ?: ""
        val authority = url.authority ?: ""
        val links = pageListener.externalLinks
        // Links matching a configured scheme or host are handed to the listener instead of the WebView
        if (links.any { it.equals(scheme, ignoreCase = false) } || (authority.isNotEmpty() && links.any { it.contains(authority) })) {
            pageListener.coroutineScope.launch {
                pageListener.openLink(url)
            }
            // Returning true stops the WebView from loading the URL itself.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }



    /**
     * Reports errors while loading resources within the WebView as a page error.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Timber.w("[GarmeLix] URL: ${request?.url} Error code: ${error?.errorCode} Description: ${error?.description}")
        super.onReceivedError(view, request, error)
        // A missing favicon is not treated as a page error
        if (request == null || request.url?.path?.contains("favicon.ico") != true) {
            hasError = true
            loadJob?.cancel()
            loadJob = null
            scope.launch {
                (listener as StartupInitializer).events.emit(WebViewEvent.OnReceivedError)
            }
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
        // An auth challenge clears any earlier error and stops the watchdog, so a later
        // onPageFinished still reports success.
        hasError = false
        loadJob?.cancel()
        loadJob = null
        scope.launch {
            (listener as StartupInitializer).events.emit(WebViewEvent.OnReceivedHttpAuthRequest)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Timber.w("[GarmeLix] URL: ${request.url} statusCode: ${errorResponse.statusCode} reasonPhrase: ${errorResponse.reasonPhrase}")
        // Any HTTP error status marks the page failed, including one on a subresource.
        hasError = true
        loadJob?.cancel()
        loadJob = null
        scope.launch {
            (listener as StartupInitializer).events.emit(WebViewEvent.OnReceivedError)
        }
    }
}
