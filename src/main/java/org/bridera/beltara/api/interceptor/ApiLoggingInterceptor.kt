package org.bridera.beltara.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ApiLoggingInterceptor : Interceptor {

    /**
     * Times the whole call, including later interceptors and the network; only status codes of 400
     * and above, and failed calls reported as status 0, produce output.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // A failed call is reported with status 0 and no duration, then rethrown so the caller
            // still gets the original exception.
            logApiRequest(
                method = request.method,
                endpoint = sanitizeEndpoint(request.url.encodedPath),
                statusCode = 0
            )
            throw e
        }

        val sanitizedEndpoint = sanitizeEndpoint(request.url.encodedPath)
        val duration = System.currentTimeMillis() - startTime

        logApiRequest(
            method = request.method,
            endpoint = sanitizedEndpoint,
            statusCode = response.code,
            durationMs = duration
        )

        return response
    }

    private fun logApiRequest(method: String, endpoint: String, statusCode: Int, durationMs: Long? = null) {
        // Error responses are both warned and recorded as a throwable; anything below 400 is
        // dropped silently, except status 0 for a failed call, which is only warned.
        if (statusCode >= 400 || statusCode == 0) {
            val message = buildString {
                append("API: $method $endpoint -> $statusCode")
                if (durationMs != null) {
                    append(" (${durationMs}ms)")
                }
            }
            Timber.w(message)

            // Record an exception for HTTP error responses
            if (statusCode >= 400) {
                val errorMessage = "API Error: $statusCode | $method $endpoint"
                Timber.e(Exception(errorMessage))
            }
        }
    }

    // Replaces numeric path segments so that endpoints group together in logs
    private fun sanitizeEndpoint(url: String): String {
        // For example, "/songs/42/lyrics" becomes "/songs/.../lyrics"; a trailing "/songs/42" has
        // no closing slash and stays unchanged.
        return url.replace(Regex("/\\d+/"), "/.../")
    }
}
