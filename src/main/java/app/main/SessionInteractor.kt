package app.main

/** The session interactor as the dependency graph hands it to the main view model. */
interface SessionInteractor
