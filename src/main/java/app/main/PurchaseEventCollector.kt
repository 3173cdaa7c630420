/*
 * Handles purchase-related flow emissions, and the constructor's kind picks how each value is
 * handled. Kind 0 expects an AppState and restarts the billing connection. Any other kind expects
 * a PurchaseInfo and shows a notification that an outside subscription was activated.
 */
package app.main

import app.di5.NotificationSender
import app.repository.ResourceTextProvider
import app.repository.SubscriptionRepository
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.notification.NotificationType
import org.bridera.beltara.models.resources.ResTextName

class PurchaseEventCollector(
    private val owner: AppDependencies2,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is cast to the type expected for this kind, so a value of another type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val appState = value as AppState
                (owner.billingRepository as SubscriptionRepository).billingConnectionManager.startConnection()
            }
            else -> {
                (value as PurchaseInfo)
                (owner.notificationProvider as NotificationSender).showNotification(
                    notificationType = NotificationType.OUTER_PURCHASE,
                    channelId = "OUTER_PURCHASE_CHANNEL_ID",
                    notificationId = 8001,
                    title = (owner.resourcesRepository as ResourceTextProvider).getText(ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_TITLE),
                    message = (owner.resourcesRepository as ResourceTextProvider).getText(ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_DESC)
                )
            }
        }
    }
}
