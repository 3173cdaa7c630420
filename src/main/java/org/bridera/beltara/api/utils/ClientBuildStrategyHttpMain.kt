/*
 * Strategy for the main HTTP API client: one two-minute timeout for connect, read and write, the
 * interceptors from allInterceptors(), and OkHttp's defaults otherwise.
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.bridera.beltara.api.InterceptorProvider

/**
 * Build strategy for main Http Api
 * - supported all protocols
 */
class ClientBuildStrategyHttpMain(private val interceptorProvider: InterceptorProvider) : AClientBuilder() {
    companion object {
        private const val TIMEOUT = 120_000L
    }

    /**
     * An empty list makes build() skip builder.protocols(), so OkHttp's default protocol list
     * applies.
     */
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
