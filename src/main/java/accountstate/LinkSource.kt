/*
 * Sealed marker for link sources; implementations must live in this module.
 */
package accountstate

sealed interface LinkSource
