/*
 * Serializable top-level payload that wraps a list of content categories.
 */
package org.bridera.beltara.api.response.content

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoriesContentResponse(
    val content: List<CategoryContentResponse>
)
