package app.di5

import app.images.ImageLoaderProvider
import coil3.ImageLoader

class LazyDependencies(
    val provider: AndroidContextProvider,
) : ImageLoaderProvider {

    /**
     * Wraps the kind-0 factory, which builds the loader along with its kind 1 to 3 dependencies.
     */
    val lazyDependency: Lazy<Any> = lazy(DependencyFactory(this, 0))

    /** The loader, built on the first read. */
    override val component: ImageLoader
        get() = lazyDependency.value as ImageLoader
}
