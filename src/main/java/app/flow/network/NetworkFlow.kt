package app.flow.network

/** The network state as the dependency graph hands it to the main view model. */
interface NetworkFlow
