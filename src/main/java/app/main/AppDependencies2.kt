package app.main

import app.domain.BillingRepository
import app.platform.HealthMonitor
import app.platform.ScopesProvider
import app.repository.ResourceTextProvider

/**
 * The purchase jobs' owner that the Application starts in its io scope: the store purchases
 * (SubscriptionRepository), the notification poster (NotificationHelper) and the texts of the
 * outer-purchase notification, as PurchaseEventCollector and ObserveStateJob2 read them.
 */
class AppDependencies2(
    val scopesProvider: ScopesProvider,
    val billingRepository: BillingRepository,
    val resourcesRepository: ResourceTextProvider,
    val notificationProvider: HealthMonitor,
)
