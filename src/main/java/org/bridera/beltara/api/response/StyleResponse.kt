/*
 * Serializable style entry whose JSON keys match property names; title nests CommonTextLang.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class StyleResponse (
    val id: String,
    val preview: String,
    val title: CommonTextLang
)
