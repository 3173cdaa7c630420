/*
 * Enumerates banner kinds, split into subscription and in-app families; each concrete banner
 * object carries one fixed code string.
 */
package org.cyridex.beltara.models.billing

sealed interface BannerType {
    val code: String

    sealed interface InAppBanner : BannerType

    sealed interface SubsBanner : BannerType

    sealed class SelectiveBanner(override val code: String) : SubsBanner {
        data object Banner046 : SelectiveBanner("046_emb")
        data object Banner057 : SelectiveBanner("057_emb")
    }

    sealed class AiVideo(override val code: String) : InAppBanner {
    }
}
