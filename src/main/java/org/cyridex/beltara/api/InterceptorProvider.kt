package org.cyridex.beltara.api

import okhttp3.Interceptor
import org.cyridex.beltara.api.interceptor.RoutingInterceptor
import org.cyridex.beltara.api.interceptor.TokenInterceptor
import org.cyridex.beltara.api.interceptor.UserAgentInterceptor
import org.cyridex.beltara.api.interceptor.loggedInterceptors
import org.cyridex.beltara.api.interceptor.random_lyrics.ProxyHeaderInterceptor
import org.cyridex.beltara.api.utils.ITokenStorage

/**
 * Builds the interceptor lists for the HTTP clients. The main list carries the token, while the
 * writely list carries only the proxy header and logging.
 */
class InterceptorProvider(
    private val versionName: String,
    private val tokenStorage: ITokenStorage,
    private val firebaseResponseErrorLogger: IResponseErrorLogger,
    private val baseUrls: BaseUrlsContainer,
) {

    private fun proxyHeaderInterceptor(): Interceptor =
        ProxyHeaderInterceptor(versionName)

    private fun routingInterceptor(): Interceptor =
        RoutingInterceptor(baseUrls.headRouting)

    private fun tokenInterceptor(): Interceptor =
        TokenInterceptor(tokenStorage, baseUrls.urls)

    private fun userAgentInterceptor(): Interceptor =
        UserAgentInterceptor(versionName)

    /**
     * OkHttp runs interceptors in list order, so the token, routing and user-agent steps run
     * before logging. Keeping the logged ones last lets them see the headers already added.
     */
    fun allInterceptors(): List<Interceptor> {
        return mutableListOf(
            tokenInterceptor(),
            routingInterceptor(),
            userAgentInterceptor(),
        ).apply {
            addAll(loggedInterceptors())
        }
    }

    fun loggedInterceptors(): List<Interceptor> =
        loggedInterceptors

    /**
     * This list has no token interceptor, so these requests carry no stored token.
     */
    fun writelyApiInterceptors(): List<Interceptor> {
        return mutableListOf(
            proxyHeaderInterceptor(),
        ).apply {
            addAll(loggedInterceptors())
        }
    }

    data class BaseUrlsContainer(
        val urls: List<String>,
        val headRouting: String,
    )
}
