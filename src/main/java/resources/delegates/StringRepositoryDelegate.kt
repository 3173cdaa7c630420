/*
 * Forwards every StringProvider call to the wrapped provider through Kotlin class delegation.
 */
package resources.delegates

class StringRepositoryDelegate(val stringResourcesRepositoryProvider: StringProvider) : StringProvider by stringResourcesRepositoryProvider
