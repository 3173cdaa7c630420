package app.main

import kotlinx.coroutines.flow.Flow

/** The styles as the generation screen is handed them: the stored styles titled in the app's language (StylesRepositoryImpl). */
interface StylesInteractor {
    val styles: Flow<StyleContainer>
}
