/*
 * Serializable holder for one text under several keys; only en is required, and every other key
 * may be null when absent.
 */
package org.bridera.beltara.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CommonTextLang(
    val en: String,
    val de: String?,
    val es: String?,
    val pt: String?,
    val fr: String?,
    val ja: String?,
    val it: String?,
    val ko: String?,
    val hi: String?,
    val th: String?,
    val tr: String?,
    val ar: String?
)
