/*
 * Builds an OkHttp interceptor that sends full request and response bodies to Timber debug output
 * under a fixed tag.
 */
package org.bridera.beltara.api.interceptor

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

private const val TAG_HTTP_LOGGING = "HttpLogging"

fun httpLoggingInterceptor() = HttpLoggingInterceptor { message ->
    Timber.tag(TAG_HTTP_LOGGING)
    Timber.d(message)
}.apply {
    level = HttpLoggingInterceptor.Level.BODY
}
