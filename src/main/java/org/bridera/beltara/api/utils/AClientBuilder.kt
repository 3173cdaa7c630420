/*
 * Template for the client strategies: build() asks the hook methods for values and feeds them into
 * a fresh OkHttpClient.Builder, so each subclass only supplies numbers and lists.
 */
package org.bridera.beltara.api.utils

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

abstract class AClientBuilder : IClientBuildStrategy {
    override fun build(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(timeout(), TimeUnit.MILLISECONDS)
        builder.readTimeout(timeout(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(timeout(), TimeUnit.MILLISECONDS)

        // An empty list leaves OkHttp's default protocols in place, just as a null pool below
        // keeps the default pool.
        forcedProtocols().let { protocols ->
            if (protocols.isNotEmpty()) {
                builder.protocols(protocols)
            }
        }

        useConnectionPull()?.let { builder.connectionPool(it) }

        // Added as application interceptors in list order, so the first in the list sees each
        // request first.
        supportedInterceptors().forEach {
            builder.interceptors().add(it)
        }

        return builder.build()
    }
}
