package app.main

import app.flow.prefs.OnboardingVariantCollector

class ExploreFlowCollector(private val owner: ProfileViewModel) {
    suspend operator fun invoke() {
        val dataSource = owner.galleryDataStore.dataSource
        // Collects gallery preferences without end. The collector also receives the data source.
        dataSource.dataStore.data.collect(
            OnboardingVariantCollector(
                ProfileEventCollector(owner, 4),
                dataSource,
                2
            )
        )
    }
}
