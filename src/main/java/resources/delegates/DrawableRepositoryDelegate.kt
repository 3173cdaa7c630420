/*
 * Forwards every DrawableProvider call to the wrapped provider through Kotlin class delegation.
 */
package resources.delegates

class DrawableRepositoryDelegate(val drawableResourcesRepositoryProvider: DrawableProvider) : DrawableProvider by drawableResourcesRepositoryProvider
