/*
 * Sealed BannerResults hierarchy split into Canceled and SuccessPurchase branches, each nesting
 * @Parcelize singleton objects named NextStep and Simple.
 */
package org.bridera.beltara.models

import kotlinx.parcelize.Parcelize

sealed class LimitResult: BannerResults {
    sealed class Canceled: LimitResult() {
        @Parcelize
        data object NextStep: Canceled()
        @Parcelize
        data object Simple: Canceled()
    }

    sealed class SuccessPurchase: LimitResult() {
        @Parcelize
        data object NextStep: Canceled()
        @Parcelize
        data object Simple: Canceled()
    }
}
