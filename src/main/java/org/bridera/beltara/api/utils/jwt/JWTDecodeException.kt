/*
 * Wraps whatever failure stopped a token from being decoded, keeping it as the cause.
 */
package org.bridera.beltara.api.utils.jwt

internal class JWTDecodeException(cause: Throwable) : Exception(cause)
