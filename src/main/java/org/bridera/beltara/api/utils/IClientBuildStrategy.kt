/*
 * Hooks for one OkHttp client configuration; AClientBuilder implements build() from the other
 * four, which each strategy overrides.
 */
package org.bridera.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

interface IClientBuildStrategy {
    fun supportedInterceptors(): List<Interceptor>
    fun timeout(): Long
    fun forcedProtocols(): List<Protocol>
    fun useConnectionPull(): ConnectionPool?

    fun build(): OkHttpClient
}
