package app.di5

import app.images.ImageLoaderProvider

class LazyDependencies(
    val provider: AndroidContextProvider,
) : ImageLoaderProvider {

    /**
     * Wraps the kind-0 factory, which builds the loader along with its kind 1 to 3 dependencies.
     */
    val lazyDependency: T9.x_2 = T9.n_2.b(DependencyFactory(this, 0))
}
