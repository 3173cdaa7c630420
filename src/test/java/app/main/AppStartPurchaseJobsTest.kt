/*
 * Checks that AppDependencies2.startObserveQuickRefresh asks the billing store to connect each
 * time the app state becomes FOREGROUND, and never while it stays BACKGROUND. A MutableStateFlow
 * of AppState passes through AppStateDelegate and NetworkStateRepository into
 * SubscriptionRepository. That repository's BillingDelegate calls a BillingApi object that only
 * counts startConnection calls. The test flips the state and polls the counter, expecting 0, then
 * 1, then 2.
 */
package app.main

import app.analytics.QonversionAnalytics
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.manager.AppStateDelegate
import app.manager.AppStateSource
import app.manager.BillingApi
import app.manager.BillingDelegate
import app.manager.NetworkStateDelegate
import app.manager.NetworkStateSource
import app.platform.HealthMonitor
import app.platform.ScopesProvider2
import app.repository.ConnectionReadyListener
import app.repository.ContentInfo
import app.repository.NetworkStateRepository
import app.repository.PendingUpdateListener
import app.repository.PurchaseUpdateListener
import app.repository.ResourceTextProvider
import app.repository.SubscriptionRepository
import app.resources.ResourcesLocalDataSource
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The purchase jobs the Application starts on AppDependencies2, over the store repository. */
@RunWith(RobolectricTestRunner::class)
class AppStartPurchaseJobsTest {
    /**
     * The job under test runs on this scope rather than in runBlocking, and tearDown cancels it so
     * the collector ends with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun billingReconnectsEachTimeTheAppComesToTheForeground() = runBlocking {
        // The state starts at BACKGROUND so the first check can show that nothing connects before
        // the app is in the foreground.
        val appState = MutableStateFlow(AppState.BACKGROUND)
        // The store under Robolectric: only the connection requests are counted.
        val connections = AtomicInteger()
        // Every method except startConnection does nothing or returns false, so the connection
        // count is the only effect the test can observe.
        val store = object : BillingApi {
            override fun startConnection() { connections.incrementAndGet() }
            override fun queryProducts() = Unit
            override fun restorePurchases() = Unit
            override fun handlePurchase(purchaseInfo: PurchaseInfo) = Unit
            override fun consume(purchaseInfo: PurchaseInfo) = Unit
            override fun purchase(productId: String) = false
            override fun subscribe(productId: String) = false
            override fun addSubscriptionListener(subscriptionListener: PurchaseUpdateListener) = Unit
            override fun addHistoryListener(historyListener: ContentInfo) = Unit
            override fun addConnectionListener(billingClientConnectionListener: ConnectionReadyListener) = Unit
            override fun addPurchaseListener(purchaseListener: PendingUpdateListener) = Unit
        }
        val scopes = CoroutineScopesHolder(DispatchersImpl())
        val network = NetworkStateRepository(AppStateDelegate(object : AppStateSource {
            override fun getState() = appState
        }), NetworkStateDelegate(object : NetworkStateSource {
            // The network is always AVAILABLE and networkStates never emits, so the app state is
            // the only input that changes during the test.
            override val networkStates = MutableSharedFlow<Unit>()
            override val currentState = NetworkState.AVAILABLE
            override fun registerCallback() = Unit
            override fun unregisterCallback() = Unit
        }), ScopesProvider2(scopes))
        val billing = SubscriptionRepository(ScopesProvider2(scopes), network, BillingDelegate(store), QonversionAnalytics())
        // The text provider is built on the Robolectric application context, which is set on the
        // provider before StringResources reads it.
        val texts = ResourceTextProvider(ResourcesLocalDataSource(StringResourcesDelegate(StringResources(
            AndroidContextProvider().apply { context = RuntimeEnvironment.getApplication() }))))
        val owner = AppDependencies2(scopes, billing, texts, object : HealthMonitor {})

        // Launched without waiting, because startObserveQuickRefresh keeps collecting the app
        // state until the scope is cancelled.
        scope.launch { owner.startObserveQuickRefresh() }
        // The 300 ms pause gives the collector time to see BACKGROUND before the count is checked.
        delay(300)
        // In the background the store is left alone.
        assertEquals(0, connections.get())
        appState.value = AppState.FOREGROUND
        // Polls every 20 ms for up to 5 seconds. withTimeout throws if no connection has been
        // requested by then.
        withTimeout(5_000) { while (connections.get() < 1) delay(20) }
        appState.value = AppState.BACKGROUND
        delay(300)
        // The count is still 1 after returning to BACKGROUND, so leaving the foreground does not
        // request a connection.
        assertEquals(1, connections.get())
        // Each return to the foreground connects again.
        appState.value = AppState.FOREGROUND
        // A second FOREGROUND must raise the count to 2, showing the reconnect repeats rather than
        // happening only once.
        withTimeout(5_000) { while (connections.get() < 2) delay(20) }
    }
}
