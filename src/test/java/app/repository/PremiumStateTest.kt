package app.repository

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.AuthTokenHolder
import app.di5.DispatchersImpl
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.TokensRepository
import app.main.PremiumStatusChecker
import app.remote.AuthRepositoryImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.isSubscribed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium state the generation's limits check asks, over the server's limits and an unpaid store. */
@RunWith(RobolectricTestRunner::class)
class PremiumStateTest : ServerTest(stepMillis = 100, tokensPerUser = 0) {
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("premium") }

    @Test
    fun userWithSpentTokensAndNoSubscriptionStaysUnpaidWithNoTokens() = runBlocking {
        val tokens = TokensRepository(dataStore)
        // The limits sync as TokensSyncContinuation runs it: the server's answer is stored.
        tokens.saveTokensData(AuthRepository(AuthTokenHolder(get(org.bridera.beltara.api.utils.ITokenStorage::class.java)),
            AuthRepositoryImpl(get(org.bridera.beltara.api.managers.IAuthRemoteManager::class.java))).fetchSession().getOrThrow())
        // The store's billing as the program joins it; under Robolectric there is no store.
        val manager = premiumManager(context, dataStore, tokens)
        val billing = manager.billingRepository
        val tokenState = manager.tokensRepository
        val premium = PremiumStatusChecker(DispatchersImpl(), manager)

        // The state is shared on the main scope once it has a subscriber.
        scope.launch { manager.premiumState.collect {} }
        withTimeout(10_000) { while (manager.premiumState.value == PremiumState.Undefined) { shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
        assertEquals(PremiumState.NoPremium, manager.premiumState.value)
        assertFalse(premium.checkPremium())
        assertFalse(premium.isPremiumFlow.first())
        // No tokens left: the generation goes to the premium check, which opens the limits banner.
        assertEquals(0, tokenState.observeTokens().first().sum.value)
        withTimeout(10_000) { while (PremiumStateFetcher(dataStore).getPremiumState() != PremiumState.NoPremium) delay(50) }
        // The store answers no purchase: no subscription is reported.
        assertFalse(billing.subscriptionState.value.isSubscribed)
    }
}
