/*
 * Sealed BannerResults subtype with exactly two @Parcelize singleton outcomes.
 */
package org.bridera.beltara.models

import kotlinx.parcelize.Parcelize

sealed class ProResult: BannerResults {
    @Parcelize data object New: ProResult()
    @Parcelize data object WithSaveOldResult: ProResult()

}
