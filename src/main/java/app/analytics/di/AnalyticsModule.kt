package app.analytics.di

import analytics.DebugModeProvider
import analytics.KeyProvider
import org.koin.core.module.Module

/**
 * The analytics definitions KoinModuleLambda 26 declares first: the two providers AmplitudeAnalytics takes that no
 * other module registers. The app's own Amplitude key is not in the tree; the client never reaches Amplitude's
 * servers (AmplitudeAnalytics runs it offline or against the -Dbeltara.server stand-in), so this build names its own.
 */
object AnalyticsModule {
    fun declareAnalytics(module: Module) {
        module.single<KeyProvider> { AmplitudeKey }
        module.single<DebugModeProvider> { object : DebugModeProvider {} }
    }

    private object AmplitudeKey : KeyProvider {
        override fun getAmplitudeKey(): String = "beltara"
    }
}
