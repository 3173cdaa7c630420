/*
 * Client strategy with the same settings as the download strategy: all provider interceptors,
 * default protocols and pool, and a 2 * 60000 = 120,000 ms timeout for connect, read and write.
 */
package org.cyridex.beltara.api.utils

import O9.ConnectionPool
import O9.Interceptor
import O9.Protocol
import org.cyridex.beltara.api.InterceptorProvider

internal class ClientBuildStrategyHttpMain(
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
        private const val TIMEOUT = 2 * 60000L
    }
}
