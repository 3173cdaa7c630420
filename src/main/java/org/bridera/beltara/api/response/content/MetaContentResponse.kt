/*
 * Decodes a meta content reply, nesting MetaContentPaths for its per-kind content locations.
 */
package org.bridera.beltara.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class MetaContentResponse(
    val url: String,
    val countryCode: String,
    val structurePath: String,
    val contentPaths: MetaContentPaths
)
