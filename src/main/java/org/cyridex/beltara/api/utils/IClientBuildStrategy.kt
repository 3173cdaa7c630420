/*
 * Describes how an OkHttp client is assembled: its interceptors, timeout, optional connection pool
 * and forced protocols.
 */
package org.cyridex.beltara.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

interface IClientBuildStrategy {

    fun build(): OkHttpClient

    fun supportedInterceptors(): List<Interceptor>

    fun timeout(): Long

    fun useConnectionPull(): ConnectionPool?

    fun forcedProtocols(): List<Protocol>
}
