/*
 * Wraps a style identifier string in an inline value class. Its private constructor means new
 * values come only from the companion factories, and each factory is bound to one fixed constant.
 * The none and random checks compare case-insensitively.
 */
package org.cyridex.beltara.models.styles

@JvmInline
value class StyleId private constructor(
    val value: String,
) {

    /**
     * The comparison ignores case, so a value of "NONE" would also count, though the factories
     * only produce the exact constants.
     */
    val isNone: Boolean get() = value.equals(
        other = STYLE_ID_DEFAULT,
        ignoreCase = true,
    )

    val isRandom: Boolean get() = value.equals(
        other = STYLE_ID_RANDOM,
        ignoreCase = true,
    )

    companion object {

        private const val STYLE_ID_DEFAULT = "None"
        private const val STYLE_ID_RANDOM = "Random"
        private const val STYLE_ID_COUNTRY = "Country"
        private const val STYLE_ID_ROCK = "Rock"
        private const val STYLE_ID_RAP = "Rap"
        private const val STYLE_ID_K_POP = "K-pop"

        fun none() = StyleId(
            value = STYLE_ID_DEFAULT,
        )

        fun random() = StyleId(
            value = STYLE_ID_RANDOM,
        )

        fun country() = StyleId(
            value = STYLE_ID_COUNTRY,
        )

        fun rock() = StyleId(
            value = STYLE_ID_ROCK,
        )

        fun rap() = StyleId(
            value = STYLE_ID_RAP,
        )

        fun kPop() = StyleId(
            value = STYLE_ID_K_POP,
        )
    }
}
