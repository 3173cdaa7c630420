/*
 * Forwards every DimenProvider call to the wrapped provider through Kotlin class delegation.
 */
package resources.delegates

class DimenRepositoryDelegate(val dimensResourcesRepositoryProvider: DimenProvider) : DimenProvider by dimensResourcesRepositoryProvider
