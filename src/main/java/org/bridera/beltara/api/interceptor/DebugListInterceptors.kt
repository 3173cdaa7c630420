package org.bridera.beltara.api.interceptor

import logging.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

private const val TAG_HTTP_LOGGING = "HttpLogging"

fun httpLoggingInterceptor() = HttpLoggingInterceptor { message ->
    AppLogger.tree.tag(TAG_HTTP_LOGGING)
    AppLogger.tree.debug(message)
}.apply {
    // BODY writes headers and full bodies of every request and response.
    level = HttpLoggingInterceptor.Level.BODY
}
