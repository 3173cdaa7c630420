package org.cyridex.beltara.models.garmelix

import android.net.Uri

/**
 * Closed set of web view events: the callback carries a Uri, page start and finish carry a string,
 * and the error and auth cases carry nothing.
 */
sealed interface WebViewEvent {
    data class OnPageCallback(val uri: Uri) : WebViewEvent
    data class OnPageFinished(val value: String) : WebViewEvent
    data class OnPageStarted(val value: String) : WebViewEvent
    data object OnReceivedError : WebViewEvent
    data object OnReceivedHttpAuthRequest : WebViewEvent
    data object OnLoadError : WebViewEvent
}
