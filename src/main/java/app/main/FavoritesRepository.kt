package app.main

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The main screen's tab interactor as the dependency graph hands it to the main view model: its state is the tab the
 * main screen is asked to open (a MainTab; HomeTab for none). StateHolderAlpha implements it.
 */
interface FavoritesRepository {
    val state: MutableStateFlow<Any>
}
