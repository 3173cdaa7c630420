/*
 * Client strategy that uses only the provider's writely interceptors, with default protocols and
 * pool. Its 90,000 ms timeout sits between the 5,000 ms and 120,000 ms limits of the other
 * strategies.
 */
package org.cyridex.beltara.api.utils

import O9.ConnectionPool
import O9.Interceptor
import O9.Protocol
import org.cyridex.beltara.api.InterceptorProvider

internal class ClientBuildStrategyWritely(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.writelyApiInterceptors()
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
        private const val TIMEOUT = 90_000L
    }
}
