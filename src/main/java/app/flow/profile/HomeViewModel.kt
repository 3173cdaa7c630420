package app.flow.profile

/** The name the main screen's composables and jobs give its view model. */
typealias HomeViewModel = MainViewModel
