package app.flow.network

import app.repository.NetworkStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.AppState

/**
 * Exposes the network state repository under the AppStateUseCase type.
 */
class AppStateDependencies(
    val appStateRepository: NetworkStateRepository
) : AppStateUseCase {
    /** Whether the app is in the foreground, as the settings screen reloads on its return there. */
    operator fun invoke(): Flow<Boolean> = appStateRepository.appState.map { it == AppState.FOREGROUND }
}
