/*
 * Builds an HttpClient from four hooks that each subclass supplies: one timeout for connect, read
 * and write, a forced protocol list, an optional connection pool and the interceptors. A non-empty
 * protocol list is validated and filtered before use. An empty list or a null pool leaves the
 * options' own defaults in place, and interceptors are added in the order they are returned.
 */
package org.cyridex.beltara.api.utils

import O9.ClientOptions
import O9.HttpClient
import O9.Protocol
import P9.checkDuration
import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class AClientBuilder : IClientBuildStrategy {

    override fun build(): HttpClient {
        val builder = ClientOptions()

        // timeout() is read as milliseconds, and the same value sets all three timeouts.
        builder.connectTimeout = checkDuration(timeout(), TimeUnit.MILLISECONDS)
        builder.readTimeout = checkDuration(timeout(), TimeUnit.MILLISECONDS)
        builder.writeTimeout = checkDuration(timeout(), TimeUnit.MILLISECONDS)

        // Example: [HTTP_1_1, SPDY_3] passes every check and ends as [HTTP_1_1].
        // [H2_PRIOR_KNOWLEDGE, HTTP_1_1] fails the size rule, and any list containing HTTP_1_0 is
        // rejected.
        val protocols: List<Protocol> = forcedProtocols()

        if (protocols.isNotEmpty()) {
            require(protocols.toMutableList().let {
                it.contains(Protocol.H2_PRIOR_KNOWLEDGE) || it.contains(Protocol.HTTP_1_1)
            }) { "protocols must contain h2_prior_knowledge or http/1.1: $protocols" }

            require(
                protocols.toMutableList()
                    .let { it.contains(Protocol.H2_PRIOR_KNOWLEDGE) && it.size > 1 }.not()
            ) { "protocols containing h2_prior_knowledge cannot use other protocols: $protocols" }

            require(protocols.toMutableList().let { it.contains(Protocol.HTTP_1_0) }.not()) {
                "protocols must not contain http/1.0: $protocols"
            }

            require(null !in (protocols as List<Protocol?>)) { "protocols must not contain null" }

            val protocols = protocols.toMutableList()

            protocols.remove(Protocol.SPDY_3)

            builder.protocols = Collections.unmodifiableList(protocols)
        }

        useConnectionPull()?.let {
            builder.connectionPool = it
        }

        supportedInterceptors().forEach {
            builder.interceptors.add(it)
        }

        return HttpClient(
            builder
        )
    }

    companion object {
        private const val LOG_OKHTTP_EVENTS_IN_DEBUG = false
    }
}
