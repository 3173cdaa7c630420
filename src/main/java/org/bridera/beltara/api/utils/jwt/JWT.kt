/*
 * Holds the original token text, its decoded header and payload as JSON, and its third part as
 * undecoded text.
 */
package org.bridera.beltara.api.utils.jwt

import org.json.JSONObject

internal data class JWT(
    val token: String,
    val header: JSONObject,
    val payload: JSONObject,
    val signature: String
)
