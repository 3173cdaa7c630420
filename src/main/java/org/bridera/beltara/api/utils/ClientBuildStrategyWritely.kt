/*
 * Strategy for the Writely API client: a 90-second timeout and the separate
 * writelyApiInterceptors() list, with default protocols and pool.
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.bridera.beltara.api.InterceptorProvider

/**
 * Build strategy for Writely Api
 */
class ClientBuildStrategyWritely(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {
    companion object {
        /**
         * 90_000 ms, a minute and a half for each of connect, read and write.
         */
        private const val TIMEOUT = 90_000L
    }

    override fun forcedProtocols(): List<Protocol> {
        return emptyList()
    }

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.writelyApiInterceptors()
    }

    override fun timeout(): Long {
        return TIMEOUT
    }

    override fun useConnectionPull(): ConnectionPool? {
        return null
    }
}
