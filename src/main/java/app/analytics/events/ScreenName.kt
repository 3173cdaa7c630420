/*
 * Wraps a screen name string in a data class, giving value equality.
 */
package app.analytics.events

data class ScreenName(val name: String)
