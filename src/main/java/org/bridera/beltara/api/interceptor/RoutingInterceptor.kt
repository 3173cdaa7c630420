package org.bridera.beltara.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class RoutingInterceptor(
    private val headerRoutingValue: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val updated = original.newBuilder()

        // An empty routing value leaves the request unchanged; header() replaces any existing
        // bridera_serv value rather than adding a second.
        if (headerRoutingValue.isNotEmpty()) {
            updated.header(HEADER_bridera_SERV, headerRoutingValue)
        }

        return chain.proceed(updated.build())
    }

    companion object {
        private const val HEADER_bridera_SERV = "bridera_serv"
    }
}
