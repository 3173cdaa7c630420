package app.navigation

/** Asks the main screen's tabs to go back to the tab that was left last. */
data object BackEvent
