package app.main

import app.flow.prefs.OnboardingPrefs
import app.flow.prefs.OnboardingVariantCollector

class ExploreFlowCollector(private val owner: ConsentInteractor) {
    suspend operator fun invoke() {
        val dataSource = owner.firstLaunchRepository.firstLaunchPrefs as OnboardingPrefs
        // Collects the onboarding preferences without end. The collector also receives the data source.
        dataSource.dataStore.data.collect(
            OnboardingVariantCollector(
                ConsentCollector(owner, 4),
                dataSource,
                2
            )
        )
    }
}

/** The Application's start of the interactor's preferences collector (its dataFlowJob). */
suspend fun ConsentInteractor.startDataFlowCollector() = ExploreFlowCollector(this)()
