/*
 * Client strategy with all provider interceptors, default protocols and pool, and a 5,000 ms
 * timeout. It differs from the main strategy only in this shorter limit.
 */
package org.cyridex.beltara.api.utils

import O9.ConnectionPool
import O9.Interceptor
import O9.Protocol
import org.cyridex.beltara.api.InterceptorProvider

internal class ClientBuildStrategyHttpMeta(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.allInterceptors()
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
