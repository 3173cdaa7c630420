/*
 * Adds a bearer authorization header to requests whose URL starts with one of the configured
 * prefixes, unless the Retrofit service method is annotated with NoAuthorization. For these
 * requests, runBlocking blocks the calling thread on the token storage's state flow until it emits
 * a state other than Updating. The token is then taken from a Value state, and
 * TokenIsNullException is thrown when no token results. Requests outside the prefixes pass through
 * unchanged.
 */
package org.bridera.beltara.api.interceptor

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.bridera.beltara.api.exception.TokenIsNullException
import org.bridera.beltara.api.model.TokenData
import org.bridera.beltara.api.model.TokenDataState
import org.bridera.beltara.api.utils.ITokenStorage
import org.bridera.beltara.api.utils.annotation.NoAuthorization
import retrofit2.Invocation

internal class TokenInterceptor(
    private val tokenStorage: ITokenStorage,
    private val urls: List<String>,
) : Interceptor {

    private fun containsNoAuthorizationAnnotation(request: Request): Boolean {
        // The Invocation tag is attached only to requests made through Retrofit, so for any other
        // request this returns false and the header is added.
        val something = request.tag(Invocation::class.java)?.method()?.getAnnotation(NoAuthorization::class.java) != null
        return something
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (
            urls.any { originalRequest.url.toString().startsWith(it) }
            && !containsNoAuthorizationAnnotation(originalRequest)
        ) {
            // Waits until the token is no longer being refreshed
            val token: TokenData = runBlocking {
                tokenStorage.tokenDataState
                    .filterNot { it == TokenDataState.Updating }
                    .first()
                    .let { it as? TokenDataState.Value? }
                    ?.tokenData
            } ?: throw TokenIsNullException()
            val requestBuilder = originalRequest.newBuilder()
            requestBuilder.header("authorization", "Bearer ${token.token}")
            return chain.proceed(requestBuilder.build())
        }
        return chain.proceed(originalRequest)
    }
}
