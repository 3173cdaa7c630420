/*
 * Strategy for the HTML banner client: a short timeout, default protocols and pool, and
 * loggedInterceptors() where the main and download strategies use allInterceptors().
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.bridera.beltara.api.InterceptorProvider

class ClientBuildStrategyHtmlBanners(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {
    companion object {
        /**
         * 5_000 ms, five seconds for each of connect, read and write.
         */
        private const val TIMEOUT = 5_000L
    }

    override fun forcedProtocols(): List<Protocol> {
        return emptyList()
    }

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.loggedInterceptors()
    }

    override fun timeout(): Long {
        return TIMEOUT
    }

    override fun useConnectionPull(): ConnectionPool? {
        return null
    }
}
