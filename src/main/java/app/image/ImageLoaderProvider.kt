package app.image

/** The image loader as the dependency graph hands it to the main view model. */
interface ImageLoaderProvider
