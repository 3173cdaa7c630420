package app.billing2

import dispatchers.ApplicationScope
import repository.BillingRepository
import repository.NotificationRepository

/**
 * Parameters are not declared val, so no properties keep them.
 */
class DefaultInAppsPurchaseSource(
    dispatchersProvider: ApplicationScope,
    billingRepository: BillingRepository,
    defaultInAppsDataRepository: NotificationRepository,
) : ProductSource
