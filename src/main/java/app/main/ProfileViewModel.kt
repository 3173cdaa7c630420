package app.main

/** The profile interactor that the flow bodies of app.main name ProfileViewModel is ConsentInteractor. */
typealias ProfileViewModel = ConsentInteractor
