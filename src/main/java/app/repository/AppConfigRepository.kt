package app.repository

import app.platform.ScopesProvider2
import app.domain.Account
import app.domain.CrashReporter
import app.domain.DatabaseHolder
import app.domain.ImageLoader
import app.domain.ReminderRepository
import app.domain.Synchronizer
import app.domain.Update
import app.remote.RemoteConfigManager
import java.util.concurrent.atomic.AtomicBoolean
import org.bridera.beltara.models.prompts.LyricsPresets
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.bridera.beltara.models.abtest.EmbOnboardingVariant

/**
 * Repository for remote config and app state.
 * Updates are replayed to collectors through a shared flow that keeps the latest one.
 */
class AppConfigRepository(
    val remoteConfigDataSource: RemoteConfigManager,
    val appStateRepository: AppStateRepository,
    val scopesProvider: ScopesProvider2
) : ReminderRepository, ImageLoader, DatabaseHolder, Account, Synchronizer, CrashReporter, RemoteConfigRepository {
    /**
     * Replay of 1 hands late collectors the most recent update, not only updates emitted after
     * they subscribe.
     */
    private val eventFlow = MutableSharedFlow<Update>(replay = 1)
    val stateFlow = eventFlow.asSharedFlow()
    /**
     * Each lazy reads its source on first access rather than at construction.
     */
    private val remoteConfigLazy = lazy { remoteConfigDataSource.remoteConfig }
    private val appStateLazy = lazy { appStateRepository.appState }
    private val scopesLazy = lazy { scopesProvider }
    private val updatesLazy = lazy { stateFlow }
    val isStarted = AtomicBoolean(false)
    /** The onboarding variant of the remote config (ConfigValueSupplier's default branch), read when first asked for. */
    override val embOnboardingVariant: StateFlow<EmbOnboardingVariant> by lazy {
        MutableStateFlow(ConfigValueSupplier(this, 3).invoke() as EmbOnboardingVariant)
    }

    /** The lyrics presets of the remote config (andr_answer_presets), read again on updateRemoteConfig. */
    val lyricsPresets: StateFlow<LyricsPresets> by lazy { MutableStateFlow(ConfigValueSupplier(this, 0)() as LyricsPresets) }

    fun updateRemoteConfig() {
        (lyricsPresets as MutableStateFlow).value = ConfigValueSupplier(this, 0)() as LyricsPresets
    }

    /**
     * Emits [update] to the repository consumers from a coroutine in the provided scope.
     */
    public fun emitUpdate(update: Update): Unit {
        // The emit runs in the app scope, so callers return without waiting for it to be
        // delivered.
        scopesProvider.scopes.appScope().launch { eventFlow.emit(update) }
    }
}
