/*
 * Strategy for the meta API client: the same setup as the main client, with the same
 * allInterceptors() list, but a short timeout.
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.bridera.beltara.api.InterceptorProvider

class ClientBuildStrategyHttpMeta(private val interceptorProvider: InterceptorProvider) : AClientBuilder() {
    companion object {
        /**
         * 5_000 ms per phase, against 120_000 ms for the main client.
         */
        private const val TIMEOUT = 5_000L
    }

    override fun forcedProtocols(): List<Protocol> {
        return emptyList()
    }

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.allInterceptors()
    }

    override fun timeout(): Long {
        return TIMEOUT
    }

    override fun useConnectionPull(): ConnectionPool? {
        return null
    }
}
