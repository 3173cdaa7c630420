/*
 * Serializable category entry that pairs a name with its list of item entries.
 */
package org.cyridex.beltara.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class CategoryContentResponse(
    val name: String,
    val items: List<ItemContentResponse>,
)
