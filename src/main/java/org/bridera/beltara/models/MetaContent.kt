/*
 * Groups a CDN url, a country code and content paths, and composes localization file URLs from
 * them.
 */
package org.bridera.beltara.models

data class MetaContent(
    val url: String,
    val countryCode: String,
    val paths: CdnPaths
) {

    data class CdnPaths(
        val structurePath: String,
        val promoCardsPath: String,
        val categoryPreviewPath: String,
        val sectionPreviewPath: String,
        val contentPath: String,
        val localizationsPath: String
    )

    /**
     * Drops one leading slash; an empty url makes first() throw NoSuchElementException.
     */
    private fun getCdnUrl() = if (url.first() == '/') url.removePrefix("/") else url

    /**
     * Example: url "/cdn/", localizationsPath "loc" and Lang.DE give "cdn/loc/de.json", since no
     * separator is inserted after the url.
     */
    fun getLocalizationContentByLanguage(lang: Lang): String =
        "${getCdnUrl()}${paths.localizationsPath}/${lang.name.lowercase()}.json"

}
