package app.main

import app.auth.JsonParser
import app.domain.Analytics
import app.domain.BillingRepository
import app.domain.Cache
import app.domain.SessionStore
import app.repository.AuthRepository
import app.repository.DateRepository
import app.repository.NetworkStateRepository
import app.repository.TokenStateRepository
import app.scopes.ScopesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.proof.ProofLimits
import org.bridera.beltara.models.singer.SingerLimits
import org.bridera.beltara.models.voice.VocalLimits

/**
 * Starts background refreshes of the limit kinds, each tracked by its own job.
 */
class SessionLimitsManager(
    private val scopesProvider: ScopesProvider,
    private val featureFlagInteractor: FeatureFlagInteractor,
    private val authEventBus: JsonParser,
    private val tokensRepository: TokenStateRepository,
    private val proofRepository: SessionStore,
    private val voiceRepository: Analytics,
    private val singerRepository: Cache,
    private val billingRepository: BillingRepository,
    private val authRepository: AuthRepository,
    private val appStateRepository: NetworkStateRepository,
    private val dateRepository: DateRepository,
) : Database {

    private var voiceJob: Job? = null
    private var proofJob: Job? = null
    private var billingJob: Job? = null
    private var singerJob: Job? = null

    private val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds default-constructed limits until the first refresh replaces them.
     */
    private val proofLimitsFlow: MutableStateFlow<ProofLimits> = MutableStateFlow(ProofLimits())
    private val voiceLimitsFlow: MutableStateFlow<VocalLimits> = MutableStateFlow(VocalLimits())
    private val singerLimitsFlow: MutableStateFlow<SingerLimits> = MutableStateFlow(SingerLimits())

    fun refreshProofLimits() {
        // A refresh still running is left alone, so repeated calls never start a parallel
        // collector for the same kind.
        if (proofJob?.isActive == true) return
        proofJob = scopesProvider.backgroundScope().launch { ProofLimitsCollector(this@SessionLimitsManager)() }
    }

    fun refreshSingerLimits() {
        // Singer limits are refreshed only while the cover feature is active. When it is off, the
        // call does nothing and the flow keeps its last value.
        if (singerJob?.isActive == true || featureFlagInteractor.isCoverActive().not()) return
        singerJob = scopesProvider.backgroundScope().launch { SingerLimitsCollector(this@SessionLimitsManager)() }
    }

    fun refreshVoiceLimits() {
        if (voiceJob?.isActive == true) return
        // A finished or cancelled job counts as inactive, so the next call starts a new one.
        voiceJob =
            scopesProvider.backgroundScope().launch { TokensSyncContinuation(this@SessionLimitsManager)() }
    }

    fun refreshBillingLimits() {
        if (billingJob?.isActive == true) return
        billingJob =
            scopesProvider.backgroundScope().launch { VocalLimitsContinuation(this@SessionLimitsManager)() }
    }
}
