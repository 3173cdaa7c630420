/*
 * Assembles OkHttp interceptor lists from a version name, token storage, device-id storage and the
 * base URLs held in BaseUrlsContainer. The private factory methods build a new interceptor on each
 * call, so each list method returns a fresh list.
 */
package org.bridera.beltara.api

import okhttp3.Interceptor
import org.bridera.beltara.api.interceptor.ApiLoggingInterceptor
import org.bridera.beltara.api.interceptor.RoutingInterceptor
import org.bridera.beltara.api.interceptor.TokenInterceptor
import org.bridera.beltara.api.interceptor.UserAgentInterceptor
import org.bridera.beltara.api.interceptor.httpLoggingInterceptor
import org.bridera.beltara.api.utils.IDeviceUuidStorage
import org.bridera.beltara.api.utils.ITokenStorage

/**
 * Builds the interceptor lists for the HTTP clients. The main list carries the token, while the
 * writely list carries only logging.
 */
class InterceptorProvider(
    private val versionName: String,
    private val tokenStorage: ITokenStorage,
    private val deviceUuidStorage: IDeviceUuidStorage,
    private val baseUrls: BaseUrlsContainer,
) {

    private fun routingInterceptor(): Interceptor =
        RoutingInterceptor(baseUrls.headRouting)

    private fun tokenInterceptor(): Interceptor =
        TokenInterceptor(tokenStorage, baseUrls.urls)

    private fun userAgentInterceptor(): Interceptor =
        UserAgentInterceptor(versionName, deviceUuidStorage)

    /**
     * OkHttp runs interceptors in the order they are added. The token, routing and user-agent
     * interceptors therefore run first, and the two logging interceptors run after them.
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
        listOf(httpLoggingInterceptor(), ApiLoggingInterceptor())

    /**
     * Delegates to loggedInterceptors, so it returns only the two logging interceptors.
     */
    fun writelyApiInterceptors(): List<Interceptor> {
        return loggedInterceptors()
    }

    /**
     * urls goes to TokenInterceptor and headRouting to RoutingInterceptor. Neither value is
     * checked for emptiness here.
     */
    data class BaseUrlsContainer(
        val urls: List<String>,
        val headRouting: String,
    )
}
