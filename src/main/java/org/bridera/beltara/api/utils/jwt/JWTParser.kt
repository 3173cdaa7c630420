/*
 * decode splits a token on dots into exactly three parts. It base64url-decodes the first two and
 * parses each as a JSONObject, and keeps the third as plain text. Any exception along the way,
 * including a wrong part count or invalid JSON, is rethrown as JWTDecodeException, so callers only
 * need to handle that one type.
 */
package org.bridera.beltara.api.utils.jwt

import android.util.Base64
import org.json.JSONObject
import java.nio.charset.Charset

/**
 Decodes the header and payload of a JWT without verifying its signature.
 */
internal object JWTParser {

    @Throws(JWTDecodeException::class)
    fun decode(token: String): JWT {
        return try {
            val parts = splitToken(token)
            JWT(
                token,
                JSONObject(base64Decode(parts[0])),
                JSONObject(base64Decode(parts[1])),
                parts[2]
            )
        } catch (e: Exception) {
            throw JWTDecodeException(e)
        }
    }

    private fun base64Decode(string: String): String {
        val chars = Base64.decode(
            string,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // The decoded bytes are read as text in the platform default charset.
        return String(chars, Charset.defaultCharset())
    }

    private fun splitToken(token: String): Array<String> {
        // dropLastWhile removes trailing empty pieces, so "h.p." splits to ["h", "p", ""] and then
        // becomes ["h", "p"].
        val parts = token.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
        val withPadding = when {
            // An empty third part is added back only when the token really ends in a dot, so
            // "h.p." gives three parts while "h.p" fails the check below.
            parts.size == 2 && token.endsWith(".") -> parts + ""
            else -> parts
        }
        // A failure here throws IllegalArgumentException, which decode wraps in
        // JWTDecodeException.
        require(
            withPadding.size == 3
        ) {
            "The token was expected to have 3 parts, " +
                    "but got ${withPadding.size}."
        }
        return withPadding.toTypedArray()
    }
}
