/*
 * Builds the subscription history dialog. Purchases from the billing repository are sorted oldest
 * first, and each becomes a record with the product id above its date and time. The list is then
 * published as a HistoryShow state, which stays until clearLog resets it.
 */
package app.debug2

import app.main.MainViewModel
import app.main.SubscriptionData
import app.repository.PurchaseRepository
import app.flow.message.toUiText as asTextFactory
import java.util.Calendar
import java.util.Date

internal suspend fun loadSubscriptions(viewModel: DebugViewModel) {
    val instance = viewModel.debugScreenInteractor as MainViewModel
    val purchaseRepository = instance.billingRepository as PurchaseRepository
    val subscriptions = purchaseRepository.purchaseHistory.toList()
    // compareBy on purchaseTime sorts ascending, so a purchase at 1000 ms comes before one at 2000
    // ms, and equal times keep their history order because the sort is stable.
    val contents = subscriptions.sortedWith(compareBy { it.purchaseTime }).map { purchaseData ->
        val date = Date(purchaseData.purchaseTime)
        val dateRepository = instance.dateRepository
        val dateFormats = dateRepository.dateFormats
        val pattern = "%s %s"
        // Both formats are shown in the device's current time zone.
        val dateFormat = dateFormats.dateFormat.value
        dateFormat.timeZone = Calendar.getInstance().timeZone
        val datePart = dateFormat.format(date)
        val timeFormat = dateFormats.timeFormat.value
        timeFormat.timeZone = Calendar.getInstance().timeZone
        val timePart = timeFormat.format(date)
        val subscriptionDate = pattern.format(datePart, timePart)
        SubscriptionData("${purchaseData.productId}\n$subscriptionDate")
    }.map {
        HistoryRecord(it.text.asTextFactory())
    }
    // An empty history still produces a HistoryShow, only with the "No Subscriptions History"
    // title and no records.
    val text = if (contents.isEmpty()) "No Subscriptions History" else "Subscriptions History"
    val historyShow = HistoryShow(
        title = text.asTextFactory(),
        history = ArrayList(contents),
    )
    viewModel.stateFlow.value = historyShow
}
