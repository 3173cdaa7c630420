package app.image

import coil3.ImageLoader

/** The image loader as the dependency graph hands it to the main view model. */
interface ImageLoaderProvider {
    /** The loader the main screen's images load through (ViewModelContent provides it as LocalImageLoader). */
    val component: ImageLoader
}
