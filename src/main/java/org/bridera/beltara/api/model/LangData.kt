/*
 * Four serializable languages, each carrying a lowercase two-letter code string.
 */
package org.bridera.beltara.api.model

import kotlinx.serialization.Serializable

@Serializable
enum class LangData(val value: String) {
    EN("en"),
    DE("de"),
    FR("fr"),
    PT("pt"),
}
