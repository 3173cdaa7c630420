package app.main

/** The consent interactor as the dependency graph hands it to the main view model. */
interface ConsentController
