package app.repository

import kotlinx.coroutines.flow.StateFlow
import org.bridera.beltara.models.abtest.EmbOnboardingVariant

/** Remote config values; AppConfigRepository implements it. */
interface RemoteConfigRepository {
    val embOnboardingVariant: StateFlow<EmbOnboardingVariant>
}
