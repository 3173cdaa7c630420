/*
 * Sealed hierarchy that tags each banner with a code string, split into subscription and in-app
 * branches.
 */
package org.bridera.beltara.models.billing

sealed interface BannerType {
    val code: String

    sealed interface InAppBanner : BannerType
    sealed interface SubsBanner : BannerType

    /**
     * Each nested object passes its own fixed code to this constructor.
     */
    sealed class SelectiveBanner(override val code: String) : SubsBanner {
        data object Banner046 : SelectiveBanner("046_emb")
        data object Banner057 : SelectiveBanner("057_emb")
    }

    sealed class AiVideo(override val code: String) : InAppBanner {

    }
}
