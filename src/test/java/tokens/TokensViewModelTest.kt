package tokens

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.AuthTokenHolder
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.analytics.QonversionAnalytics
import app.audio.BillingFacade
import app.billing3.BillingManager
import app.billing3.PurchaseListenerRegistry
import app.domain.BillingRepository
import app.manager.AppStateDelegate
import app.manager.AvailableNetwork
import app.manager.BillingDelegate
import app.manager.ForegroundApp
import app.manager.NetworkStateDelegate
import app.navigation.ActivityProvider
import app.products.ProductIdsProvider
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.TokensRepository
import app.main.PremiumStatusChecker
import app.platform.ScopesProvider2
import app.remote.AuthRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.repository.AuthRepository
import app.repository.DebugPrefsDelegate
import app.repository.NetworkStateRepository
import app.repository.PremiumManagerImpl
import app.repository.SubscriptionRepository
import app.repository.TokenStateRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The top bar's tokens: the balance the server's limits give, and the tokens sheet an unpaid user is offered premium in. */
@RunWith(RobolectricTestRunner::class)
class TokensViewModelTest : ServerTest(stepMillis = 100, tokensPerUser = 3) {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("tokens") }

    @Test
    fun balanceFromTheServerAndTheTokensSheetOffersPremiumToAnUnpaidUser() = runBlocking {
        val tokens = TokensRepository(dataStore)
        // The limits sync as TokensSyncContinuation runs it: the server's answer is stored.
        tokens.saveTokensData(AuthRepository(AuthTokenHolder(get(org.bridera.beltara.api.utils.ITokenStorage::class.java)),
            AuthRepositoryImpl(get(org.bridera.beltara.api.managers.IAuthRemoteManager::class.java))).fetchSession().getOrThrow())
        val network = NetworkStateRepository(AppStateDelegate(ForegroundApp()), NetworkStateDelegate(AvailableNetwork()), ScopesProvider2(CoroutineScopesHolder(DispatchersImpl())))
        val registry = PurchaseListenerRegistry()
        val billingManager = BillingManager(context, object : ActivityProvider { override fun getActivity() = null },
            ProductIdsProvider(), registry)
        val billing: BillingRepository = SubscriptionRepository(ScopesProvider2(CoroutineScopesHolder(DispatchersImpl())), network,
            BillingDelegate(BillingFacade(billingManager, registry)), QonversionAnalytics())
        val tokenState = TokenStateRepository(tokens)
        val manager = PremiumManagerImpl(ScopesProvider2(CoroutineScopesHolder(DispatchersImpl())), network, tokenState,
            billing, DebugPrefsDelegate(ConsentPreferences(dataStore)), PremiumStateFetcher(dataStore))
        val viewModel = TokensViewModel(tokenState, billing, PremiumStatusChecker(DispatchersImpl(), manager))

        withTimeout(10_000) { while (viewModel.balance.value != 3) { shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
        assertEquals(BottomSheetDismissed, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
        // The tokens button opens the sheet; without premium its button offers it.
        viewModel.onTokensBtnClicked()
        assertEquals(AlternateEffect, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
        assertTrue(viewModel.tokensBottomSheetVisible.value.info.needCallback)
        viewModel.onTokensBottomSheetClosed()
        assertEquals(BottomSheetDismissed, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
    }
}
