/*
 * Feeds each network state to a kind 0 NetworkPremiumCollector and suspends while it collects.
 */
package app.repository

class PremiumObserverJob(
    private val owner: PremiumManagerImpl
) {

    suspend fun observe() {
        owner.appStateRepository
            .networkState
            .collect(NetworkPremiumCollector(owner, 0))
    }
}
