package garmelix

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import bannerevents.PageListener
import bannerevents.PageListenerImpl
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.bridera.beltara.models.garmelix.WebViewEvent
import w4.a_2
import w4.b_2
import w4.c_2
import Y2.h_2

class GarmeLixWebViewClient(
    private val scope: LifecycleCoroutineScope,
    private val listener: PageListener,
    private val assetLoader: c_2
) : WebViewClient() {
    private var loadJob: Job? = null
    private var hasError = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A timer still running from an earlier onPageStarted, such as a redirect, is kept, so the
        // 5-second window is not restarted and hasError is not reset.
        if (loadJob?.isActive != true) {
            hasError = false
            // Reports a load error when the page has not finished within 5 seconds
            loadJob = scope.launch {
                withContext(Dispatchers.IO) {
                    delay(5000L)
                }
                // Skipped when onPageFinished or an error cancelled the timer during the delay.
                if (isActive) {
                    hasError = true
                    (listener as PageListenerImpl).events.emit(WebViewEvent.OnLoadError)
                }
            }
        }
        scope.launch {
            (listener as PageListenerImpl).events.emit(WebViewEvent.OnPageStarted(url ?: ""))
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        loadJob?.cancel()
        loadJob = null
        // After a timeout or error the finished event is suppressed, so the listener receives only
        // one outcome per load.
        if (!hasError) {
            scope.launch {
                (listener as PageListenerImpl).events.emit(WebViewEvent.OnPageFinished(url ?: ""))
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url: Uri = request.url
        val iterator = assetLoader.a.iterator()
        var pathHandler: a_2?
        var pathPrefix: String
        do {
            pathHandler = null
            if (!iterator.hasNext()) {
                // No matcher fits, so the WebView loads the request normally.
                return null
            }
            val matcher = iterator.next() as b_2
            pathPrefix = matcher.b
            // Plain http requests are never served from local content
            if (url.scheme != "http" && (url.scheme == "http" || url.scheme == "https") &&
                url.authority == matcher.a && url.path.startsWith(matcher.b)
            ) {
                pathHandler = matcher.c
            }
        } while (pathHandler == null)
        // Strips the matched prefix, so "/assets/img/a.png" under prefix "/assets/" becomes
        // "img/a.png".
        val path = url.path.replaceFirst(Regex(pathPrefix), "")
        return when (pathHandler.a) {
            0 -> {
                val directory = pathHandler.b as File
                try {
                    val canonicalDirPath = h_2.c(directory)
                    // The canonical path resolves ".." and symlinks, so "x/../../y" ends up
                    // outside the directory and fails the prefix check.
                    val canonicalPath = File(directory, path).canonicalPath
                    // Only files inside the mounted directory may be served
                    val file = if (canonicalPath.startsWith(canonicalDirPath)) File(canonicalPath) else null
                    if (file != null) {
                        val stream: InputStream = FileInputStream(file)
                        // .svgz files are gzip-compressed, so they are decompressed before being
                        // handed to the WebView.
                        val body: InputStream = if (file.path.endsWith(".svgz")) GZIPInputStream(stream) else stream
                        return WebResourceResponse(h_2.e(path), null, body)
                    }
                    Log.e(
                        "WebViewAssetLoader",
                        String.format("The requested file: %s is outside the mounted directory: %s", path, directory)
                    )
                } catch (e: IOException) {
                    Log.e("WebViewAssetLoader", "Error opening the requested path: $path", e)
                }
                // A non-null response with no data stops the WebView from fetching the URL itself.
                WebResourceResponse(null, null, null)
            }
            else -> try {
                val assetHelper = pathHandler.b as h_2
                // AssetManager paths are relative, so a leading slash is dropped; a bare "/" is
                // left unchanged.
                val assetPath = if (path.length > 1 && path[0] == '/') path.substring(1) else path
                val stream: InputStream = assetHelper.a.assets.open(assetPath, AssetManager.ACCESS_STREAMING)
                val body: InputStream = if (assetPath.endsWith(".svgz")) GZIPInputStream(stream) else stream
                WebResourceResponse(h_2.e(path), null, body)
            } catch (e: IOException) {
                Log.e("WebViewAssetLoader", "Error opening asset path: $path", e)
                WebResourceResponse(null, null, null)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url
        val pageListener = listener as PageListenerImpl
        val scheme = url.scheme ?: ""
        val authority = url.authority ?: ""
        val links = pageListener.externalLinks
        // Links matching a configured scheme or host are handed to the listener instead of the WebView
        if (links.any { it.equals(scheme, ignoreCase = false) } || links.any { it.contains(authority) }) {
            pageListener.coroutineScope.launch {
                pageListener.openLink(url)
            }
            // Returning true cancels the WebView's own navigation.
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }



    /**
     * Reports errors while loading resources within the WebView as a page error.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        AppLogger.broadcaster.warn("[GarmeLix] URL: ${request?.url} Error code: ${error?.errorCode} Description: ${error?.description}")
        super.onReceivedError(view, request, error)
        // A missing favicon is not treated as a page error
        if (request == null || request.url?.path?.contains("favicon.ico") != true) {
            hasError = true
            loadJob?.cancel()
            loadJob = null
            scope.launch {
                (listener as PageListenerImpl).events.emit(WebViewEvent.OnReceivedError)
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
        // The timer is stopped so that a page waiting for credentials is not reported as a
        // timeout.
        hasError = false
        loadJob?.cancel()
        loadJob = null
        scope.launch {
            (listener as PageListenerImpl).events.emit(WebViewEvent.OnReceivedHttpAuthRequest)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        AppLogger.broadcaster.warn("[GarmeLix] URL: ${request.url} statusCode: ${errorResponse.statusCode} reasonPhrase: ${errorResponse.reasonPhrase}")
        hasError = true
        loadJob?.cancel()
        loadJob = null
        scope.launch {
            (listener as PageListenerImpl).events.emit(WebViewEvent.OnReceivedHttpAuthRequest)
        }
    }
}
