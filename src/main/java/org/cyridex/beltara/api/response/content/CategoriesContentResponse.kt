/*
 * Serializable top-level content payload: a single ordered list of category entries.
 */
package org.cyridex.beltara.api.response.content

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesContentResponse(
    val content: List<CategoryContentResponse>,
)
