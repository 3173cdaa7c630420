/*
 * Serializable category that pairs a name with the items listed under it.
 */
package org.bridera.beltara.api.response.content

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryContentResponse(
    val name: String,
    val items: List<ItemContentResponse>
)
