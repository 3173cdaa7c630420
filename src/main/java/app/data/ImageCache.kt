package app.data

/** The image cache as the dependency graph hands it to the main view model. */
interface ImageCache
