/*
 * Web view events: page start and finish carry a string, the error events carry nothing, and a
 * page callback carries its Uri.
 */
package org.bridera.beltara.models.garmelix

import android.net.Uri

sealed interface WebViewEvent {
    data class OnPageStarted(val value: String) : WebViewEvent
    data object OnReceivedError : WebViewEvent
    data object OnReceivedHttpAuthRequest : WebViewEvent
    data class OnPageFinished(val value: String) : WebViewEvent
    data object OnLoadError : WebViewEvent
    data class OnPageCallback(val uri: Uri) : WebViewEvent
}
