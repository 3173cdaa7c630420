/*
 * Client strategy for the HTML banner config: only the provider's logged interceptors, default
 * protocols and pool, and a 5,000 ms timeout. A stalled request therefore gives up after five
 * seconds, rather than the two minutes of the main clients.
 */
package org.cyridex.beltara.api.utils

import O9.ConnectionPool
import O9.Interceptor
import O9.Protocol
import org.cyridex.beltara.api.InterceptorProvider

internal class ClientBuildStrategyHtmlBanners(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.loggedInterceptors()
    }

    override fun forcedProtocols(): List<Protocol> {
        return listOf()
    }

    override fun useConnectionPull(): ConnectionPool? {
        return null
    }

    override fun timeout(): Long {
        return TIMEOUT
    }

    private companion object {
        private const val TIMEOUT = 5_000L
    }
}
