package app.repository

import app.domain.BillingRepository
import app.domain.PremiumRepository
import app.domain.ReviewsLocalDataSource
import app.flow.prefs.PremiumStatePrefs
import app.platform.ScopesProvider2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.billing.PremiumState

class PremiumManagerImpl(
    private val scopesProvider: ScopesProvider2,
    internal val appStateRepository: NetworkStateRepository,
    internal val tokensRepository: TokenStateRepository,
    internal val billingRepository: BillingRepository,
    debugRepository: ReviewsLocalDataSource,
    internal val premiumStatePrefsDataSource: PremiumStatePrefs
) : PremiumRepository {

    internal val premiumStateSource = MutableStateFlow<PremiumState>(PremiumState.Undefined)

    /**
     * Undefined from the source is filtered out, so this holds Undefined until stored or billing
     * state arrives; the debug flag forces Premium.
     */
    val premiumState: StateFlow<PremiumState> = combine(
        premiumStateSource.filter { it != PremiumState.Undefined },
        debugRepository.observeDebugPremium()
    ) { premiumState, isDebug ->
        if (isDebug) {
            PremiumState.Premium
        } else {
            premiumState
        }
    }.stateIn(scopesProvider.scopes.appScope(), SharingStarted.Lazily, PremiumState.Undefined)

    init {
        // The stored state is read while the network is not available (its first state), then
        // the server's tokens and the store's subscription decide and are stored.
        scopesProvider.scopes.appScope().launch {
            PremiumObserverJob(this@PremiumManagerImpl).observe()
        }
        scopesProvider.scopes.ioScope().launch {
            CombinedStateLoader(this@PremiumManagerImpl).load()
        }
    }

    /** Once the wait for billing is over, a state still undefined counts as no premium. */
    fun initialize() {
        scopesProvider.scopes.appScope().launch(block = PremiumStateInitializer(this))
    }

    override fun isPremium(): Boolean {
        // False while the state is still Undefined; with Lazily nothing is collected until
        // premiumState gets its first subscriber.
        return premiumState.value is PremiumState.Premium
    }

    // Loads the stored state once; a stored Undefined is treated as no premium.
    internal suspend fun fetchPremiumState() {
        // Billing may already have delivered a state; the stored one must not overwrite it.
        if (premiumStateSource.value != PremiumState.Undefined) return

        val currentPremiumState = premiumStatePrefsDataSource.getPremiumState()
        // A stored Undefined is resolved to NoPremium so the filter above lets it through.
        val resolvedPremiumState = if (currentPremiumState == PremiumState.Undefined) {
            PremiumState.NoPremium
        } else {
            currentPremiumState
        }
        premiumStateSource.emit(resolvedPremiumState)
    }
}
