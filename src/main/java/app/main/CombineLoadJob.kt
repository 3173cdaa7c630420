/*
 * Runs the home screen's load check whenever the network state, language, tracked screen or
 * pending-events flag changes, passing the latest four values to LanguageLoadJob.
 */
package app.main

import app.emit.StateHandlerImpl
import app.flow.model.ScreenKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineLoadJob(private val owner: HomeScreenViewModel) {

        suspend operator fun invoke(scope: CoroutineScope) {
            // combine waits until all four flows have emitted once, then fires on any change;
            // collect() only drives the lambda and suspends until the flows end or the scope is
            // cancelled.
            combine(
                owner.appStateRepository.networkState,
                owner.langRepository.langFlow,
                (owner.trackerScreenNavigation as StateHandlerImpl).leftFlow,
                owner.mandatoryEventsInteractor.pendingMediator,
            ) { state, lang, screen, enabled ->
                LanguageLoadJob(owner)(state, lang, screen as ScreenKind, enabled)
            }
                .collect()
        }
    }
