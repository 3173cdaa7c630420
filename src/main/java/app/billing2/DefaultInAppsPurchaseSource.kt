/*
 * Declares a ProductSource built from an application scope, a billing repository and a
 * NotificationRepository, none of which it keeps as properties.
 */
package app.billing2

import dispatchers.ApplicationScope
import app.domain.BillingRepository
import app.repository.NotificationRepository

class DefaultInAppsPurchaseSource(
    dispatchersProvider: ApplicationScope,
    billingRepository: BillingRepository,
    defaultInAppsDataRepository: NotificationRepository,
) : ProductSource
