/*
 * Wraps a style id string as its own type and offers factories for fixed style ids. It also checks
 * whether an id is the none or random style.
 */
package org.bridera.beltara.models.styles

@JvmInline
value class StyleId(val value: String) {
    companion object {
        private const val STYLE_ID_DEFAULT = "none"
        private const val STYLE_ID_COUNTRY = "country"
        private const val STYLE_ID_K_POP = "k-pop"
        private const val STYLE_ID_RAP = "rap"
        private const val STYLE_ID_ROCK = "rock"
        private const val STYLE_ID_RANDOM = "random"

        fun none() = StyleId(STYLE_ID_DEFAULT)

        fun country() = StyleId(STYLE_ID_COUNTRY)

        fun kPop() = StyleId(STYLE_ID_K_POP)

        fun rap() = StyleId(STYLE_ID_RAP)

        fun rock() = StyleId(STYLE_ID_ROCK)

        fun random() = StyleId(STYLE_ID_RANDOM)
    }

    /**
     * The comparison ignores case, so "NONE" also counts as none; equality between two StyleId
     * values still compares the raw strings with case.
     */
    fun isNone() = value.equals(other = STYLE_ID_DEFAULT, ignoreCase = true)

    fun isRandom() = value.equals(other = STYLE_ID_RANDOM, ignoreCase = true)
}
