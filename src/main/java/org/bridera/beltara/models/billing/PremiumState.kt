/*
 * Three singleton states; Undefined is a separate case from Premium and NoPremium.
 */
package org.bridera.beltara.models.billing

sealed interface PremiumState {
    data object Premium : PremiumState
    data object NoPremium : PremiumState
    data object Undefined : PremiumState
}
