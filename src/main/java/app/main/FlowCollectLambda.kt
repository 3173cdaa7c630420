package app.main

import explore.MultiCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.SelectedLang

class FlowCollectLambda(
    private val owner: LanguageLocaleSync,
) {

    /**
     * Suspends until collection of owner's source flow completes or is cancelled.
     */
    suspend operator fun invoke() {
        owner.languageFlowDataSource.langFlow.map { lang -> lang?.let { SelectedLang.User(it) } ?: SelectedLang.Device }.distinctUntilChanged()
            .collect(MultiCollector(owner, 20))
    }
}

/** The Application's start of the language sync: each selection is applied (MultiCollector case 20). */
suspend fun LanguageLocaleSync.startLanguageSync() = FlowCollectLambda(this)()
