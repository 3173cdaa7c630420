/*
 * Holds one style's id, preview string and CommonTextLang title as a kotlinx-serializable record.
 */
package org.cyridex.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StyleResponse(
    val id: String,
    val preview: String,
    val title: CommonTextLang,
)
