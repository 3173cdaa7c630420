package app.main

/** The main screen's tab interactor as the dependency graph hands it to the main view model. */
interface FavoritesRepository
