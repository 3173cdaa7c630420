/*
 * Forwards each value of the interactor's download state flow into a MultiCollector built over the
 * view model.
 */
package app.banner

import explore.MultiCollector

class PagesCollector constructor(private val viewModel: BannerViewModel) {
    suspend fun collectPages() {
        val collector = MultiCollector(this.viewModel, 4)
        viewModel.bannerInteractor.downloadStateFlow.collect(collector)
    }
}
