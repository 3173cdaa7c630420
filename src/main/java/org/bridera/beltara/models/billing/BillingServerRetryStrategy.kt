/*
 * Three-way outcome whose constants are declared in the order RETRY, SUCCESS, FAILURE, which fixes
 * their ordinals.
 */
package org.bridera.beltara.models.billing

enum class BillingServerRetryStrategy {

    RETRY,
    SUCCESS,
    FAILURE
}
