/*
 * Fetches styles until one fetch succeeds and stores the result in stateFlow, while states exposes
 * the repository's styles flow on the io dispatcher.
 */
package app.main

import app.flow.model.ScreenSpec
import app.platform.AppContext
import app.platform.ScopesProvider
import app.repository.StylesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn

class StylesViewModel(
    dispatchersProvider: AppContext,
    private val scopes: ScopesProvider,
    private val styles: StylesRepository,
    val trackerNavigation: ScreenSpec
) {
    // Starts as a failure so that the first load always runs
    private val stateFlow = MutableStateFlow<Result<Any>>(
        Result.failure(Exception("install value"))
    )
    val states = styles.stylesFlow.flowOn(dispatchersProvider.io)

    suspend fun loadStyles() {
        // After a success is stored, later calls return without fetching, while a stored failure
        // lets the next call try again.
        if (stateFlow.value.isSuccess) return

        val result = styles.fetchStyles()
        stateFlow.value = result
    }
}
