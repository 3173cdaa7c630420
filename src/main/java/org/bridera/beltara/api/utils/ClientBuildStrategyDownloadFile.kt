/*
 * Strategy for the file-download client: one timeout for connect, read and write, OkHttp's default
 * protocols and connection pool, and the interceptors from allInterceptors().
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol
import org.bridera.beltara.api.InterceptorProvider

/**
 * Build strategy for file downloads
 */
class ClientBuildStrategyDownloadFile(private val interceptorProvider: InterceptorProvider) : AClientBuilder() {
    companion object {
        /**
         * Milliseconds, because build() passes it with TimeUnit.MILLISECONDS, so 120_000 is two
         * minutes per phase.
         */
        private const val TIMEOUT = 120_000L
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
