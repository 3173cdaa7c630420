/*
 * Keeps proof, vocal and singer limits current by launching refresh work on
 * scopesProvider.ioScope(), with one job per kind. A refresh method does nothing while its
 * previous job is still active, so calls made during a refresh are dropped, not queued. The
 * purchase callbacks only route to these methods. startListening runs SubscriptionSyncLambda again
 * whenever network, subscription, day or auth state changes, and startPlayerStateListening hands
 * auth bus events to MultiCollector; both suspend while their flows are being collected.
 */
package app.main

import app.auth.JsonParser
import app.domain.BillingRepository
import app.repository.Analytics
import app.repository.AuthRepository
import app.repository.BaseProofRepository
import app.repository.DateRepository
import app.repository.NetworkStateRepository
import app.repository.TokenStateRepository
import app.platform.ScopesProvider
import app.singer.data.SingerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import explore.MultiCollector
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.proof.ProofLimits
import org.bridera.beltara.models.singer.SingerLimits
import org.bridera.beltara.models.voice.VocalLimits

class SessionLimitsManager(
    val scopesProvider: ScopesProvider,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val authEventBus: JsonParser,
    val tokensRepository: TokenStateRepository,
    private val proofRepository: BaseProofRepository,
    private val voiceRepository: Analytics,
    private val singerRepository: SingerRepository,
    val billingRepository: BillingRepository,
    val authRepository: AuthRepository,
    val appStateRepository: NetworkStateRepository,
    val dateRepository: DateRepository,
) : Database {

    /**
     * Each holds the last job launched for its refresh and is null before the first call; a
     * completed or cancelled job counts as inactive, so the next call launches a new one.
     */
    private var voiceJob: Job? = null
    private var proofJob: Job? = null
    private var billingJob: Job? = null
    private var singerJob: Job? = null

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val proofLimitsState: MutableStateFlow<ProofLimits> = MutableStateFlow(ProofLimits())
    val vocalLimitsState: MutableStateFlow<VocalLimits> = MutableStateFlow(VocalLimits())
    val singerLimitsState: MutableStateFlow<SingerLimits> = MutableStateFlow(SingerLimits())

    fun refreshProofLimits() {
        if (proofJob?.isActive == true) return
        proofJob = scopesProvider.ioScope().launch { ProofLimitsCollector(this@SessionLimitsManager)() }
    }

    fun refreshSingerLimits() {
        // Singer limits are also skipped while isCoverActive() is false, which leaves
        // singerLimitsState at its last value.
        if (singerJob?.isActive == true || featureFlagInteractor.isCoverActive().not()) return
        singerJob = scopesProvider.ioScope().launch { SingerLimitsCollector(this@SessionLimitsManager)() }
    }

    override fun refreshVoiceLimits() {
        if (voiceJob?.isActive == true) return
        voiceJob =
            scopesProvider.ioScope().launch { TokensSyncContinuation(this@SessionLimitsManager)() }
    }

    override fun refreshBillingLimits() {
        if (billingJob?.isActive == true) return
        billingJob =
            scopesProvider.ioScope().launch { VocalLimitsContinuation(this@SessionLimitsManager)() }
    }

    /**
     * Refreshes every limit (SubscriptionSyncLambda) on each change of the network, the
     * subscription, the day and the signed-in user (an auth event).
     */
    suspend fun startListening() {
        // The device's day when the date manager reports one, else the current time.
        val calendarFlow = dateRepository.dateFlow.map { (it as? DateState.AvailableDate)?.convertToCalendar() ?: dateRepository.getCalendar() }
        // Starting with false lets combine emit before any auth event arrives, since combine waits
        // for a first value from every flow; any event other than NotifyAuthenticated maps to
        // false.
        val authFlow = authEventBus.flow.map { it is AppEvent.NotifyAuthenticated }.onStart { emit(false) }
        // SubscriptionSyncLambda runs on each combined emission, and the bare collect() drops its
        // result.
        combine(
            appStateRepository.networkState, billingRepository.subscriptionState, calendarFlow, authFlow,
            SubscriptionSyncLambda(this)::invoke
        ).collect()
    }

    /** A reset profile (the auth bus's ProfileReset, a domain.LimitReset) clears loadingState, so its purchase is sent again. */
    suspend fun startPlayerStateListening() {
        authEventBus.flow.collect(MultiCollector(this, 24))
    }

    /**
     * As wired here, subscription purchases refresh through refreshVoiceLimits and voice purchases
     * through refreshBillingLimits.
     */
    fun onSubscriptionPurchased() = refreshVoiceLimits()

    fun onProofPurchased() = refreshProofLimits()

    fun onVoicePurchased() = refreshBillingLimits()

    fun onSingerPurchased() = refreshSingerLimits()
}
