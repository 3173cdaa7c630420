package app.main

import kotlinx.coroutines.flow.StateFlow

/** Random and improved lyrics as the generation screen is handed them; LyricsGeneratorStore is it. */
interface LyricsGenerator {
    val lyricsFlow: StateFlow<NavigationRoute>
}
