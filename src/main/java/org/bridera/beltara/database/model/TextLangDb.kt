/*
 * Holds one text in four languages, and all four are required non-null strings.
 */
package org.bridera.beltara.database.model

data class TextLangDb(

    val en: String,
    val de: String,
    val fr: String,
    val pt: String
)
