/*
 * Converts between language code strings and these constants, in both directions.
 */
package org.bridera.beltara.database.model

enum class LangDb(val value: String) {
    EN("en"), DE("de"), FR("fr"), PT("pt");

    companion object {
        fun fromString(value: String): LangDb? {
            // Exact, case-sensitive match; an unknown code gives null.
            return entries.associateBy(LangDb::value)[value]
        }
    }

    override fun toString(): String {
        return value
    }
}
