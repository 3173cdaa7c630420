package app.main

import explore.MultiCollector

class FlowCollectLambda(
    private val owner: LanguageLocaleSync,
) {

    /**
     * Suspends until collection of owner's source flow completes or is cancelled.
     */
    suspend operator fun invoke() {
        Fb.t_2.m(owner.source.flow)
            .collect(MultiCollector(owner, 20))
    }
}

/** The Application's start of the language sync: each selection is applied (MultiCollector case 20). */
suspend fun LanguageLocaleSync.startLanguageSync() = FlowCollectLambda(this)()
