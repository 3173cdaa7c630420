/*
 * Three possible outcomes: retry, success or failure.
 */
package org.cyridex.beltara.models.billing

enum class BillingServerRetryStrategy {
    RETRY,
    SUCCESS,
    FAILURE
}
