package app.main

/** The music generation interactor as the dependency graph hands it to the main view model. */
interface AlbumRepository
