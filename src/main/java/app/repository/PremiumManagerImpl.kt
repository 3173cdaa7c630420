package app.repository

import app.coroutines.ScopesProvider
import app.domain.BillingRepository
import app.domain.PremiumRepository
import app.domain.ReviewsLocalDataSource
import app.flow.prefs.PremiumStateLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.bridera.beltara.models.billing.PremiumState

internal class PremiumManagerImpl(
    private val scopesProvider: ScopesProvider,
    private val appStateRepository: NetworkStateRepository,
    private val tokensRepository: TokensRepository,
    private val billingRepository: BillingRepository,
    debugRepository: ReviewsLocalDataSource,
    private val premiumStatePrefsDataSource: PremiumStateLocalDataSource
) : PremiumRepository {

    private val premiumStateSource = MutableStateFlow<PremiumState>(PremiumState.Undefined)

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
    }.stateIn(scopesProvider.scopes.main(), SharingStarted.Lazily, PremiumState.Undefined)

    init {
        scopesProvider.scopes.main().launch {
            fetchPremiumState()
        }
        scopesProvider.scopes.background().launch {
            billingRepository.premiumState.collect { state ->
                premiumStateSource.value = state
            }
        }
    }

    override fun isPremium(): Boolean {
        // False while the state is still Undefined; with Lazily nothing is collected until
        // premiumState gets its first subscriber.
        return premiumState.value is PremiumState.Premium
    }

    // Loads the stored state once; a stored Undefined is treated as no premium.
    private suspend fun fetchPremiumState() {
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
