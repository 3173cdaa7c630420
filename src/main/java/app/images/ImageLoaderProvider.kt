package app.images

import coil3.ImageLoader

/**
 * The app's image loader as the Koin graph registers it (app.di5.LazyDependencies builds it); the feature side
 * is handed it through app.manager.ImageLoaderFacade as app.image.ImageLoaderProvider.
 */
interface ImageLoaderProvider {
    val component: ImageLoader
}
