package app.main

/**
 * What the debug panel's view model is handed (KoinDefinitionFactory 24); MainViewModel in this
 * package is it, and DebugViewModel reads its flows through that class.
 */
interface DebugScreenInteractor
