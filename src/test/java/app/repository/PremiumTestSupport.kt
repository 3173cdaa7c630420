/*
 * Builds a PremiumManagerImpl wired as the program wires it, for tests that read the premium
 * state. Network state, the subscription repository and the manager all share one ScopesProvider2
 * over real dispatchers. Stored tokens, consent and the fetched premium state all use the caller's
 * DataStore, so a test can read stored values through its own PremiumStateFetcher. The billing
 * manager gets an ActivityProvider that returns no activity.
 */
package app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.analytics.QonversionAnalytics
import app.audio.BillingFacade
import app.billing3.BillingManager
import app.billing3.PurchaseListenerRegistry
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.TokensRepository
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.BillingDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.platform.ScopesProvider2
import app.products.ProductIdsProvider

/** The premium manager as the program joins it: network state, stored tokens, the store's billing (no store under Robolectric: unpaid). */
fun premiumManager(context: Context, dataStore: DataStore<Preferences>, tokens: TokensRepository = TokensRepository(dataStore)): PremiumManagerImpl {
    val scopes = ScopesProvider2(CoroutineScopesHolder(DispatchersImpl()))
    val network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), scopes)
    // The same registry goes to both BillingManager and BillingFacade, so purchase listeners
    // registered through one are the ones the other notifies.
    val registry = PurchaseListenerRegistry()
    val billingManager = BillingManager(context, object : ActivityProvider { override fun getActivity() = null }, ProductIdsProvider(), registry)
    val billing = SubscriptionRepository(scopes, network, BillingDelegate(BillingFacade(billingManager, registry)), QonversionAnalytics())
    // The tokens argument defaults to a repository over the same dataStore, so a caller that saved
    // tokens through its own TokensRepository should pass that one.
    return PremiumManagerImpl(scopes, network, TokenStateRepository(tokens), billing,
        DebugPrefsDelegate(ConsentPreferences(dataStore)), PremiumStateFetcher(dataStore))
}
