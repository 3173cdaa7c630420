package dispatchers

/** The dispatchers as the tutorial and purchase use cases name them (DispatchersImpl). */
typealias ApplicationScope = app.di5.DispatchersProvider
